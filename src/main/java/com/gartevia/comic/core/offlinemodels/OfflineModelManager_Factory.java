/*
 * Builds OfflineModelManager from a LocalConfig provider. get() reads the provider each time and
 * calls newInstance, which only invokes the constructor, so repeated calls produce separate
 * managers.
 */
package com.gartevia.comic.core.offlinemodels;

import com.gartevia.comic.core.config.LocalConfig;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OfflineModelManager_Factory implements Factory<OfflineModelManager> {
  private final Provider<LocalConfig> localConfigProvider;

  public OfflineModelManager_Factory(Provider<LocalConfig> localConfigProvider) {
    this.localConfigProvider = localConfigProvider;
  }

  @Override
  public OfflineModelManager get() {
    // Any exception thrown by the LocalConfig provider passes straight out of get().
    return newInstance(localConfigProvider.get());
  }

  public static OfflineModelManager_Factory create(Provider<LocalConfig> localConfigProvider) {
    return new OfflineModelManager_Factory(localConfigProvider);
  }

  public static OfflineModelManager newInstance(LocalConfig localConfig) {
    return new OfflineModelManager(localConfig);
  }
}
