/*
 * Builds DownloadModelUseCase objects for Dagger. The factory holds a provider of
 * OfflineModelManager, and each get() call asks that provider for a manager and passes it to
 * newInstance, which runs the constructor. Whether successive use cases share one manager depends
 * on how the provider is scoped.
 */
package com.gartevia.comic.domain.usecase.offlinemodels;

import com.gartevia.comic.core.offlinemodels.OfflineModelManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DownloadModelUseCase_Factory implements Factory<DownloadModelUseCase> {
  private final Provider<OfflineModelManager> offlineModelManagerProvider;

  public DownloadModelUseCase_Factory(Provider<OfflineModelManager> offlineModelManagerProvider) {
    this.offlineModelManagerProvider = offlineModelManagerProvider;
  }

  @Override
  public DownloadModelUseCase get() {
    return newInstance(offlineModelManagerProvider.get());
  }

  public static DownloadModelUseCase_Factory create(
      Provider<OfflineModelManager> offlineModelManagerProvider) {
    return new DownloadModelUseCase_Factory(offlineModelManagerProvider);
  }

  /**
   * Can be called directly with a manager already at hand, skipping the provider lookup.
   */
  public static DownloadModelUseCase newInstance(OfflineModelManager offlineModelManager) {
    return new DownloadModelUseCase(offlineModelManager);
  }
}
