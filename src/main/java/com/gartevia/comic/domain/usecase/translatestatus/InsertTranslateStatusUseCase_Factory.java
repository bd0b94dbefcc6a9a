/*
 * Dagger factory producing a new InsertTranslateStatusUseCase per get() call, built around the
 * TranslateStatusRepository the stored provider supplies.
 */
package com.gartevia.comic.domain.usecase.translatestatus;

import com.gartevia.comic.core.db.TranslateStatusRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InsertTranslateStatusUseCase_Factory implements Factory<InsertTranslateStatusUseCase> {
  private final Provider<TranslateStatusRepository> repositoryProvider;

  public InsertTranslateStatusUseCase_Factory(
      Provider<TranslateStatusRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public InsertTranslateStatusUseCase get() {
    // Each call resolves the repository anew; whether it matches earlier calls depends on the
    // provider's scope.
    return newInstance(repositoryProvider.get());
  }

  public static InsertTranslateStatusUseCase_Factory create(
      Provider<TranslateStatusRepository> repositoryProvider) {
    return new InsertTranslateStatusUseCase_Factory(repositoryProvider);
  }

  /**
   * Lets callers build the use case from an already resolved TranslateStatusRepository.
   */
  public static InsertTranslateStatusUseCase newInstance(TranslateStatusRepository repository) {
    return new InsertTranslateStatusUseCase(repository);
  }
}
