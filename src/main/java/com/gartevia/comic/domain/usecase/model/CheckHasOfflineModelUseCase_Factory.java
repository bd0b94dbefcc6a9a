/*
 * Dagger factory that makes a new CheckHasOfflineModelUseCase per get() call, fetching its
 * MLModelRepository from the stored provider each time.
 */
package com.gartevia.comic.domain.usecase.model;

import com.gartevia.comic.domain.repository.MLModelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckHasOfflineModelUseCase_Factory implements Factory<CheckHasOfflineModelUseCase> {
  private final Provider<MLModelRepository> mlModelRepositoryProvider;

  /**
   * Keeps the provider rather than a repository, putting off resolution until get() is called.
   */
  public CheckHasOfflineModelUseCase_Factory(
      Provider<MLModelRepository> mlModelRepositoryProvider) {
    this.mlModelRepositoryProvider = mlModelRepositoryProvider;
  }

  @Override
  public CheckHasOfflineModelUseCase get() {
    return newInstance(mlModelRepositoryProvider.get());
  }

  /**
   * Unlike the no-dependency factory, create() returns a new factory on every call, with no shared
   * instance.
   */
  public static CheckHasOfflineModelUseCase_Factory create(
      Provider<MLModelRepository> mlModelRepositoryProvider) {
    return new CheckHasOfflineModelUseCase_Factory(mlModelRepositoryProvider);
  }

  public static CheckHasOfflineModelUseCase newInstance(MLModelRepository mlModelRepository) {
    return new CheckHasOfflineModelUseCase(mlModelRepository);
  }
}
