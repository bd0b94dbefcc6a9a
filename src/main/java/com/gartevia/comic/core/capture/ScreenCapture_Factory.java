/*
 * Supplies ScreenCapture objects from four providers: Context, LocalConfig, RemoteConfig and
 * BillingConfig. create keeps the providers, and each get() asks all four for a value at that
 * moment before passing them, in constructor order, to newInstance. newInstance is a plain
 * constructor call that tests or other factories can use without providers. No instance is cached,
 * so each get() builds a fresh ScreenCapture.
 */
package com.gartevia.comic.core.capture;

import android.content.Context;

import com.gartevia.billing.BillingConfig;
import com.gartevia.comic.core.config.LocalConfig;
import com.gartevia.comic.core.config.RemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ScreenCapture_Factory implements Factory<ScreenCapture> {
  private final Provider<Context> contextProvider;

  private final Provider<LocalConfig> localConfigProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<BillingConfig> billingConfigProvider;

  public ScreenCapture_Factory(Provider<Context> contextProvider,
      Provider<LocalConfig> localConfigProvider, Provider<RemoteConfig> remoteConfigProvider,
      Provider<BillingConfig> billingConfigProvider) {
    this.contextProvider = contextProvider;
    this.localConfigProvider = localConfigProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.billingConfigProvider = billingConfigProvider;
  }

  @Override
  public ScreenCapture get() {
    // Arguments are evaluated left to right, so the local config is fetched before the remote and
    // billing configs, matching the parameter order of newInstance.
    return newInstance(contextProvider.get(), localConfigProvider.get(), remoteConfigProvider.get(), billingConfigProvider.get());
  }

  public static ScreenCapture_Factory create(Provider<Context> contextProvider,
      Provider<LocalConfig> localConfigProvider, Provider<RemoteConfig> remoteConfigProvider,
      Provider<BillingConfig> billingConfigProvider) {
    return new ScreenCapture_Factory(contextProvider, localConfigProvider, remoteConfigProvider, billingConfigProvider);
  }

  public static ScreenCapture newInstance(Context context, LocalConfig localConfig,
      RemoteConfig remoteConfig, BillingConfig billingConfig) {
    // Nothing here checks for null, so any null argument reaches the ScreenCapture constructor
    // unchanged.
    return new ScreenCapture(context, localConfig, remoteConfig, billingConfig);
  }
}
