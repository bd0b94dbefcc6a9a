/*
 * Creates LanguageViewModel objects for Dagger from two providers, one for LocalConfig and one for
 * FloatUseCase. get reads each provider once and passes the values to newInstance, which calls the
 * constructor. create and the public constructor are two ways to build the same factory.
 */
package com.gartevia.comic.presentation.home.language;

import com.gartevia.comic.core.config.LocalConfig;
import com.gartevia.comic.domain.usecase.FloatUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LanguageViewModel_Factory implements Factory<LanguageViewModel> {
  private final Provider<LocalConfig> localConfigProvider;

  private final Provider<FloatUseCase> floatUseCaseProvider;

  public LanguageViewModel_Factory(Provider<LocalConfig> localConfigProvider,
      Provider<FloatUseCase> floatUseCaseProvider) {
    this.localConfigProvider = localConfigProvider;
    this.floatUseCaseProvider = floatUseCaseProvider;
  }

  @Override
  public LanguageViewModel get() {
    // The providers are read in the order LocalConfig then FloatUseCase, which matches the
    // constructor's parameter order.
    return newInstance(localConfigProvider.get(), floatUseCaseProvider.get());
  }

  public static LanguageViewModel_Factory create(Provider<LocalConfig> localConfigProvider,
      Provider<FloatUseCase> floatUseCaseProvider) {
    return new LanguageViewModel_Factory(localConfigProvider, floatUseCaseProvider);
  }

  public static LanguageViewModel newInstance(LocalConfig localConfig,
      FloatUseCase floatUseCase) {
    return new LanguageViewModel(localConfig, floatUseCase);
  }
}
