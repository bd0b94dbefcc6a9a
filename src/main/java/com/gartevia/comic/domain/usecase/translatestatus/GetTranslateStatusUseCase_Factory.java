/*
 * Dagger factory that returns a fresh GetTranslateStatusUseCase from each get(), wired to the
 * TranslateStatusRepository its provider yields at that time.
 */
package com.gartevia.comic.domain.usecase.translatestatus;

import com.gartevia.comic.core.db.TranslateStatusRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetTranslateStatusUseCase_Factory implements Factory<GetTranslateStatusUseCase> {
  private final Provider<TranslateStatusRepository> repositoryProvider;

  public GetTranslateStatusUseCase_Factory(Provider<TranslateStatusRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetTranslateStatusUseCase get() {
    // The provider is asked again on every call, so the repository's lifetime is governed by its
    // scope.
    return newInstance(repositoryProvider.get());
  }

  public static GetTranslateStatusUseCase_Factory create(
      Provider<TranslateStatusRepository> repositoryProvider) {
    return new GetTranslateStatusUseCase_Factory(repositoryProvider);
  }

  /**
   * Direct construction from a repository that is already resolved, with no provider.
   */
  public static GetTranslateStatusUseCase newInstance(TranslateStatusRepository repository) {
    return new GetTranslateStatusUseCase(repository);
  }
}
