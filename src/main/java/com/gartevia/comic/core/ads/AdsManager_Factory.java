/*
 * Builds AdsManager objects for Dagger from providers of Context, RemoteConfig and BillingConfig.
 * create stores the three providers once. Each get() then pulls a current value from every
 * provider and passes them to newInstance, which calls the constructor. Nothing is cached, so
 * every get() returns a new AdsManager. newInstance can also be called directly with values
 * already in hand.
 */
package com.gartevia.comic.core.ads;

import android.content.Context;

import com.gartevia.billing.BillingConfig;
import com.gartevia.comic.core.config.RemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AdsManager_Factory implements Factory<AdsManager> {
  private final Provider<Context> contextProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<BillingConfig> billingConfigProvider;

  public AdsManager_Factory(Provider<Context> contextProvider,
      Provider<RemoteConfig> remoteConfigProvider, Provider<BillingConfig> billingConfigProvider) {
    this.contextProvider = contextProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.billingConfigProvider = billingConfigProvider;
  }

  @Override
  public AdsManager get() {
    // Java evaluates the arguments left to right, so the providers are queried in constructor
    // order: context, then remote config, then billing config.
    return newInstance(contextProvider.get(), remoteConfigProvider.get(), billingConfigProvider.get());
  }

  public static AdsManager_Factory create(Provider<Context> contextProvider,
      Provider<RemoteConfig> remoteConfigProvider, Provider<BillingConfig> billingConfigProvider) {
    return new AdsManager_Factory(contextProvider, remoteConfigProvider, billingConfigProvider);
  }

  public static AdsManager newInstance(Context context, RemoteConfig remoteConfig,
      BillingConfig billingConfig) {
    return new AdsManager(context, remoteConfig, billingConfig);
  }
}
