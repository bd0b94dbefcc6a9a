/*
 * Creates MainViewModel objects for Dagger. The factory keeps one provider for InitAppUseCase.
 * Each get call asks that provider for a value and hands it to newInstance, so every call builds a
 * new view model.
 */
package com.gartevia.comic.presentation;

import com.gartevia.comic.domain.usecase.init.InitAppUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<InitAppUseCase> initAppUseCaseProvider;

  public MainViewModel_Factory(Provider<InitAppUseCase> initAppUseCaseProvider) {
    this.initAppUseCaseProvider = initAppUseCaseProvider;
  }

  @Override
  public MainViewModel get() {
    return newInstance(initAppUseCaseProvider.get());
  }

  public static MainViewModel_Factory create(Provider<InitAppUseCase> initAppUseCaseProvider) {
    return new MainViewModel_Factory(initAppUseCaseProvider);
  }

  // Builds the view model straight from a use case that is already at hand, without going through
  // a provider.
  public static MainViewModel newInstance(InitAppUseCase initAppUseCase) {
    return new MainViewModel(initAppUseCase);
  }
}
