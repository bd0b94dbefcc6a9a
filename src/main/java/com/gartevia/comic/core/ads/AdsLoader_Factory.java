/*
 * Builds AdsLoader objects for Dagger. Each get() asks the two held providers for a RemoteConfig
 * and a LocalConfig and passes them to the AdsLoader constructor. create() only stores the
 * providers, so no config is fetched until get() runs.
 */
package com.gartevia.comic.core.ads;

import com.gartevia.comic.core.config.LocalConfig;
import com.gartevia.comic.core.config.RemoteConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdsLoader_Factory implements Factory<AdsLoader> {
  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<LocalConfig> localConfigProvider;

  public AdsLoader_Factory(Provider<RemoteConfig> remoteConfigProvider,
      Provider<LocalConfig> localConfigProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
    this.localConfigProvider = localConfigProvider;
  }

  @Override
  public AdsLoader get() {
    // Both providers are asked again on every call, and a new AdsLoader is constructed each time.
    // Sharing one instance is up to whatever scopes these providers.
    return newInstance(remoteConfigProvider.get(), localConfigProvider.get());
  }

  public static AdsLoader_Factory create(Provider<RemoteConfig> remoteConfigProvider,
      Provider<LocalConfig> localConfigProvider) {
    return new AdsLoader_Factory(remoteConfigProvider, localConfigProvider);
  }

  /**
   * Lets a caller that already holds both configs skip the providers. The arguments go to the
   * constructor in the same remote-then-local order.
   */
  public static AdsLoader newInstance(RemoteConfig remoteConfig, LocalConfig localConfig) {
    return new AdsLoader(remoteConfig, localConfig);
  }
}
