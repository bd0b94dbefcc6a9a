/*
 * Creates GetDownloadingModelUseCase objects: create wraps an OfflineModelManager provider in a
 * factory, and get() pulls a manager from it and delegates to newInstance for construction.
 */
package com.gartevia.comic.domain.usecase.offlinemodels;

import com.gartevia.comic.core.offlinemodels.OfflineModelManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetDownloadingModelUseCase_Factory implements Factory<GetDownloadingModelUseCase> {
  private final Provider<OfflineModelManager> offlineModelManagerProvider;

  public GetDownloadingModelUseCase_Factory(
      Provider<OfflineModelManager> offlineModelManagerProvider) {
    // Only the provider is kept here; no manager is fetched until get() runs, so building the
    // factory does not create the manager.
    this.offlineModelManagerProvider = offlineModelManagerProvider;
  }

  @Override
  public GetDownloadingModelUseCase get() {
    return newInstance(offlineModelManagerProvider.get());
  }

  public static GetDownloadingModelUseCase_Factory create(
      Provider<OfflineModelManager> offlineModelManagerProvider) {
    return new GetDownloadingModelUseCase_Factory(offlineModelManagerProvider);
  }

  public static GetDownloadingModelUseCase newInstance(OfflineModelManager offlineModelManager) {
    return new GetDownloadingModelUseCase(offlineModelManager);
  }
}
