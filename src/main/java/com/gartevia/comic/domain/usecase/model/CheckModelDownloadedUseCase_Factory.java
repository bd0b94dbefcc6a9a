/*
 * Dagger factory that produces a fresh CheckModelDownloadedUseCase on each get(), built on the
 * MLModelRepository its provider supplies at that time.
 */
package com.gartevia.comic.domain.usecase.model;

import com.gartevia.comic.domain.repository.MLModelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckModelDownloadedUseCase_Factory implements Factory<CheckModelDownloadedUseCase> {
  private final Provider<MLModelRepository> mlModelRepositoryProvider;

  public CheckModelDownloadedUseCase_Factory(
      Provider<MLModelRepository> mlModelRepositoryProvider) {
    this.mlModelRepositoryProvider = mlModelRepositoryProvider;
  }

  @Override
  public CheckModelDownloadedUseCase get() {
    // Each call asks the provider again, so two use cases share one repository only if the
    // provider returns the same instance.
    return newInstance(mlModelRepositoryProvider.get());
  }

  public static CheckModelDownloadedUseCase_Factory create(
      Provider<MLModelRepository> mlModelRepositoryProvider) {
    return new CheckModelDownloadedUseCase_Factory(mlModelRepositoryProvider);
  }

  /**
   * Direct construction path for a repository the caller already holds, without going through the
   * provider.
   */
  public static CheckModelDownloadedUseCase newInstance(MLModelRepository mlModelRepository) {
    return new CheckModelDownloadedUseCase(mlModelRepository);
  }
}
