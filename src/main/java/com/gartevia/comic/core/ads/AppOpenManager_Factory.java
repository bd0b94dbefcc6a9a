/*
 * Builds AppOpenManager objects from providers of Context, RemoteConfig and BillingConfig. create
 * stores the three providers. Each get() reads one value from each provider and hands them to
 * newInstance, which only calls the constructor. Since no result is kept, two get() calls give two
 * separate AppOpenManager instances that share whatever the providers return.
 */
package com.gartevia.comic.core.ads;

import android.content.Context;

import com.gartevia.billing.BillingConfig;
import com.gartevia.comic.core.config.RemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AppOpenManager_Factory implements Factory<AppOpenManager> {
  private final Provider<Context> contextProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<BillingConfig> billingConfigProvider;

  public AppOpenManager_Factory(Provider<Context> contextProvider,
      Provider<RemoteConfig> remoteConfigProvider, Provider<BillingConfig> billingConfigProvider) {
    this.contextProvider = contextProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.billingConfigProvider = billingConfigProvider;
  }

  @Override
  public AppOpenManager get() {
    // If any provider throws, get() propagates that exception and no AppOpenManager is built.
    return newInstance(contextProvider.get(), remoteConfigProvider.get(), billingConfigProvider.get());
  }

  public static AppOpenManager_Factory create(Provider<Context> contextProvider,
      Provider<RemoteConfig> remoteConfigProvider, Provider<BillingConfig> billingConfigProvider) {
    return new AppOpenManager_Factory(contextProvider, remoteConfigProvider, billingConfigProvider);
  }

  public static AppOpenManager newInstance(Context context, RemoteConfig remoteConfig,
      BillingConfig billingConfig) {
    return new AppOpenManager(context, remoteConfig, billingConfig);
  }
}
