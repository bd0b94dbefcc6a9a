/*
 * Builds LanguageManager from a LocalConfig provider. Each get() fetches a LocalConfig and hands
 * it to newInstance, which calls the constructor. No instance is kept between calls.
 */
package com.gartevia.comic.core.language;

import com.gartevia.comic.core.config.LocalConfig;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LanguageManager_Factory implements Factory<LanguageManager> {
  private final Provider<LocalConfig> localConfigProvider;

  public LanguageManager_Factory(Provider<LocalConfig> localConfigProvider) {
    this.localConfigProvider = localConfigProvider;
  }

  @Override
  public LanguageManager get() {
    // The LocalConfig is obtained at call time, so this factory shares whatever LocalConfig
    // instance the provider returns.
    return newInstance(localConfigProvider.get());
  }

  public static LanguageManager_Factory create(Provider<LocalConfig> localConfigProvider) {
    return new LanguageManager_Factory(localConfigProvider);
  }

  public static LanguageManager newInstance(LocalConfig localConfig) {
    return new LanguageManager(localConfig);
  }
}
