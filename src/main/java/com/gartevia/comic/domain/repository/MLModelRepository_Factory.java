/*
 * Dagger factory that builds a new MLModelRepository on each get() call, taking the LocalConfig
 * from its provider at that moment.
 */
package com.gartevia.comic.domain.repository;

import com.gartevia.comic.core.config.LocalConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MLModelRepository_Factory implements Factory<MLModelRepository> {
  private final Provider<LocalConfig> localConfigProvider;

  public MLModelRepository_Factory(Provider<LocalConfig> localConfigProvider) {
    this.localConfigProvider = localConfigProvider;
  }

  @Override
  public MLModelRepository get() {
    // The provider is queried on every call, so whether LocalConfig is shared depends on that
    // provider's own scoping.
    return newInstance(localConfigProvider.get());
  }

  public static MLModelRepository_Factory create(Provider<LocalConfig> localConfigProvider) {
    return new MLModelRepository_Factory(localConfigProvider);
  }

  /**
   * Builds the repository directly from a LocalConfig that is already resolved, with no provider.
   */
  public static MLModelRepository newInstance(LocalConfig localConfig) {
    return new MLModelRepository(localConfig);
  }
}
