/*
 * Builds TranslationOptionManager instances for Dagger by reading a LocalConfig from the stored
 * provider inside get() and passing it to newInstance. Each get() call therefore constructs a new
 * manager.
 */
package com.gartevia.comic.core.translationoption;

import com.gartevia.comic.core.config.LocalConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TranslationOptionManager_Factory implements Factory<TranslationOptionManager> {
  // Stored unresolved so that LocalConfig is fetched at each get() call, not when the factory
  // itself is created.
  private final Provider<LocalConfig> localConfigProvider;

  public TranslationOptionManager_Factory(Provider<LocalConfig> localConfigProvider) {
    this.localConfigProvider = localConfigProvider;
  }

  @Override
  public TranslationOptionManager get() {
    return newInstance(localConfigProvider.get());
  }

  public static TranslationOptionManager_Factory create(Provider<LocalConfig> localConfigProvider) {
    return new TranslationOptionManager_Factory(localConfigProvider);
  }

  public static TranslationOptionManager newInstance(LocalConfig localConfig) {
    return new TranslationOptionManager(localConfig);
  }
}
