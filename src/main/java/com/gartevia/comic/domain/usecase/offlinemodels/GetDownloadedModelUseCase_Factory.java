/*
 * Supplies GetDownloadedModelUseCase instances to Dagger by resolving an OfflineModelManager from
 * the stored provider on each get() and handing it to the constructor through newInstance.
 */
package com.gartevia.comic.domain.usecase.offlinemodels;

import com.gartevia.comic.core.offlinemodels.OfflineModelManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetDownloadedModelUseCase_Factory implements Factory<GetDownloadedModelUseCase> {
  private final Provider<OfflineModelManager> offlineModelManagerProvider;

  public GetDownloadedModelUseCase_Factory(
      Provider<OfflineModelManager> offlineModelManagerProvider) {
    this.offlineModelManagerProvider = offlineModelManagerProvider;
  }

  @Override
  public GetDownloadedModelUseCase get() {
    // The provider is queried on every call, not once at construction, so a new use case is built
    // each time while the manager follows the provider's scope.
    return newInstance(offlineModelManagerProvider.get());
  }

  public static GetDownloadedModelUseCase_Factory create(
      Provider<OfflineModelManager> offlineModelManagerProvider) {
    return new GetDownloadedModelUseCase_Factory(offlineModelManagerProvider);
  }

  public static GetDownloadedModelUseCase newInstance(OfflineModelManager offlineModelManager) {
    return new GetDownloadedModelUseCase(offlineModelManager);
  }
}
