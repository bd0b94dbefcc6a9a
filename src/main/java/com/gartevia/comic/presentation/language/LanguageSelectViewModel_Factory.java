/*
 * Builds LanguageSelectViewModel instances for Dagger: get() pulls a LocalConfig from the held
 * provider at call time and passes it to newInstance, which calls the constructor. create() only
 * wraps a provider, so no LocalConfig is fetched until get() runs.
 */
package com.gartevia.comic.presentation.language;

import com.gartevia.comic.core.config.LocalConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LanguageSelectViewModel_Factory implements Factory<LanguageSelectViewModel> {
  private final Provider<LocalConfig> localConfigProvider;

  public LanguageSelectViewModel_Factory(Provider<LocalConfig> localConfigProvider) {
    this.localConfigProvider = localConfigProvider;
  }

  @Override
  public LanguageSelectViewModel get() {
    return newInstance(localConfigProvider.get());
  }

  public static LanguageSelectViewModel_Factory create(Provider<LocalConfig> localConfigProvider) {
    return new LanguageSelectViewModel_Factory(localConfigProvider);
  }

  public static LanguageSelectViewModel newInstance(LocalConfig localConfig) {
    return new LanguageSelectViewModel(localConfig);
  }
}
