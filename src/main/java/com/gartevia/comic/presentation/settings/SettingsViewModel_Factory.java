/*
 * Supplies SettingsViewModel instances to Dagger. get() asks the held provider for a LocalConfig
 * on each call and hands it to newInstance, which the static create and newInstance methods also
 * expose for direct use.
 */
package com.gartevia.comic.presentation.settings;

import com.gartevia.comic.core.config.LocalConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<LocalConfig> localConfigProvider;

  public SettingsViewModel_Factory(Provider<LocalConfig> localConfigProvider) {
    this.localConfigProvider = localConfigProvider;
  }

  @Override
  public SettingsViewModel get() {
    // A new provider lookup happens on every get(), so whether view models share one LocalConfig
    // depends on how LocalConfig is scoped.
    return newInstance(localConfigProvider.get());
  }

  public static SettingsViewModel_Factory create(Provider<LocalConfig> localConfigProvider) {
    return new SettingsViewModel_Factory(localConfigProvider);
  }

  public static SettingsViewModel newInstance(LocalConfig localConfig) {
    return new SettingsViewModel(localConfig);
  }
}
