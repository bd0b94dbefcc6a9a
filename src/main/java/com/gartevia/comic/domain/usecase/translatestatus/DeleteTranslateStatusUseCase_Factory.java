/*
 * Dagger factory that creates a new DeleteTranslateStatusUseCase on each get(), handing it the
 * TranslateStatusRepository resolved from the stored provider.
 */
package com.gartevia.comic.domain.usecase.translatestatus;

import com.gartevia.comic.core.db.TranslateStatusRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteTranslateStatusUseCase_Factory implements Factory<DeleteTranslateStatusUseCase> {
  private final Provider<TranslateStatusRepository> repositoryProvider;

  public DeleteTranslateStatusUseCase_Factory(
      Provider<TranslateStatusRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DeleteTranslateStatusUseCase get() {
    // Resolution happens per call, so the repository instance is shared only as far as the
    // provider's scoping allows.
    return newInstance(repositoryProvider.get());
  }

  public static DeleteTranslateStatusUseCase_Factory create(
      Provider<TranslateStatusRepository> repositoryProvider) {
    return new DeleteTranslateStatusUseCase_Factory(repositoryProvider);
  }

  /**
   * Builds from a TranslateStatusRepository the caller has already resolved, skipping the
   * provider.
   */
  public static DeleteTranslateStatusUseCase newInstance(TranslateStatusRepository repository) {
    return new DeleteTranslateStatusUseCase(repository);
  }
}
