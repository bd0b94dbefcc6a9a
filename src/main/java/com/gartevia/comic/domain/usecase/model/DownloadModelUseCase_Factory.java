/*
 * Dagger factory that creates a new DownloadModelUseCase each time get() runs, passing in the
 * MLModelRepository resolved from its provider.
 */
package com.gartevia.comic.domain.usecase.model;

import com.gartevia.comic.domain.repository.MLModelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadModelUseCase_Factory implements Factory<DownloadModelUseCase> {
  private final Provider<MLModelRepository> mlModelRepositoryProvider;

  public DownloadModelUseCase_Factory(Provider<MLModelRepository> mlModelRepositoryProvider) {
    this.mlModelRepositoryProvider = mlModelRepositoryProvider;
  }

  @Override
  public DownloadModelUseCase get() {
    // The repository is resolved lazily on every call; its lifetime follows the provider's
    // scoping, not this factory.
    return newInstance(mlModelRepositoryProvider.get());
  }

  public static DownloadModelUseCase_Factory create(
      Provider<MLModelRepository> mlModelRepositoryProvider) {
    return new DownloadModelUseCase_Factory(mlModelRepositoryProvider);
  }

  /**
   * Builds the use case from a repository the caller has already resolved.
   */
  public static DownloadModelUseCase newInstance(MLModelRepository mlModelRepository) {
    return new DownloadModelUseCase(mlModelRepository);
  }
}
