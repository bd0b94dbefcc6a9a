/*
 * Factory through which Dagger obtains InitOfflineModelManagerUseCase. Every get() resolves the
 * OfflineModelManager dependency from the held provider and constructs the use case with it via
 * newInstance.
 */
package com.gartevia.comic.domain.usecase.offlinemodels;

import com.gartevia.comic.core.offlinemodels.OfflineModelManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class InitOfflineModelManagerUseCase_Factory implements Factory<InitOfflineModelManagerUseCase> {
  private final Provider<OfflineModelManager> offlineModelManagerProvider;

  public InitOfflineModelManagerUseCase_Factory(
      Provider<OfflineModelManager> offlineModelManagerProvider) {
    this.offlineModelManagerProvider = offlineModelManagerProvider;
  }

  @Override
  public InitOfflineModelManagerUseCase get() {
    return newInstance(offlineModelManagerProvider.get());
  }

  public static InitOfflineModelManagerUseCase_Factory create(
      Provider<OfflineModelManager> offlineModelManagerProvider) {
    return new InitOfflineModelManagerUseCase_Factory(offlineModelManagerProvider);
  }

  /**
   * Performs construction only, with no provider lookup, so the manager passed in is used exactly
   * as given; get() and any direct caller both end up here.
   */
  public static InitOfflineModelManagerUseCase newInstance(OfflineModelManager offlineModelManager) {
    return new InitOfflineModelManagerUseCase(offlineModelManager);
  }
}
