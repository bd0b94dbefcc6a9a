/*
 * Dagger factory that builds a new UpdateTranslateStatusUseCase each time get() runs, taking its
 * TranslateStatusRepository from the stored provider.
 */
package com.gartevia.comic.domain.usecase.translatestatus;

import com.gartevia.comic.core.db.TranslateStatusRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateTranslateStatusUseCase_Factory implements Factory<UpdateTranslateStatusUseCase> {
  private final Provider<TranslateStatusRepository> repositoryProvider;

  public UpdateTranslateStatusUseCase_Factory(
      Provider<TranslateStatusRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UpdateTranslateStatusUseCase get() {
    // The repository is fetched from the provider on every call, so sharing follows that
    // provider's scoping.
    return newInstance(repositoryProvider.get());
  }

  public static UpdateTranslateStatusUseCase_Factory create(
      Provider<TranslateStatusRepository> repositoryProvider) {
    return new UpdateTranslateStatusUseCase_Factory(repositoryProvider);
  }

  /**
   * Construction path for a TranslateStatusRepository the caller already holds, without the
   * provider.
   */
  public static UpdateTranslateStatusUseCase newInstance(TranslateStatusRepository repository) {
    return new UpdateTranslateStatusUseCase(repository);
  }
}
