/*
 * Builds ComicViewModel for Dagger: get() asks the stored provider for an InitAppUseCase and
 * passes it to newInstance, which calls the view model's constructor.
 */
package com.gartevia.comic.presentation;

import com.gartevia.comic.domain.usecase.InitAppUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ComicViewModel_Factory implements Factory<ComicViewModel> {
  private final Provider<InitAppUseCase> initAppUseCaseProvider;

  public ComicViewModel_Factory(Provider<InitAppUseCase> initAppUseCaseProvider) {
    this.initAppUseCaseProvider = initAppUseCaseProvider;
  }

  @Override
  public ComicViewModel get() {
    return newInstance(initAppUseCaseProvider.get());
  }

  /**
   * Wraps the provider without resolving it; InitAppUseCase is requested only when get() runs.
   */
  public static ComicViewModel_Factory create(Provider<InitAppUseCase> initAppUseCaseProvider) {
    return new ComicViewModel_Factory(initAppUseCaseProvider);
  }

  public static ComicViewModel newInstance(InitAppUseCase initAppUseCase) {
    return new ComicViewModel(initAppUseCase);
  }
}
