/*
 * Fills a MainActivity's configuration fields. The injector holds three providers, and
 * injectMembers resolves each one and assigns the result through a static setter that writes the
 * field directly. Because the setters assign the fields from this class, those fields must stay
 * visible to this package rather than private.
 */
package com.gartevia.comic.presentation;

import com.gartevia.billing.BillingConfig;
import com.gartevia.comic.core.config.LocalConfig;
import com.gartevia.comic.core.config.RemoteConfig;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<LocalConfig> localConfigProvider;

  private final Provider<BillingConfig> billingConfigProvider;

  public MainActivity_MembersInjector(Provider<RemoteConfig> remoteConfigProvider,
      Provider<LocalConfig> localConfigProvider, Provider<BillingConfig> billingConfigProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
    this.localConfigProvider = localConfigProvider;
    this.billingConfigProvider = billingConfigProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<RemoteConfig> remoteConfigProvider,
      Provider<LocalConfig> localConfigProvider, Provider<BillingConfig> billingConfigProvider) {
    return new MainActivity_MembersInjector(remoteConfigProvider, localConfigProvider, billingConfigProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Each call queries the providers again, so the assigned objects follow each provider's
    // scoping; remote config is set first, then local config, then billing config.
    injectRemoteConfig(instance, remoteConfigProvider.get());
    injectLocalConfig(instance, localConfigProvider.get());
    injectBillingConfig(instance, billingConfigProvider.get());
  }

  /**
   * Static, so a single field can be set without going through a provider; any value already in
   * the field is overwritten.
   */
  public static void injectRemoteConfig(MainActivity instance, RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  public static void injectLocalConfig(MainActivity instance, LocalConfig localConfig) {
    instance.localConfig = localConfig;
  }

  public static void injectBillingConfig(MainActivity instance, BillingConfig billingConfig) {
    instance.billingConfig = billingConfig;
  }
}
