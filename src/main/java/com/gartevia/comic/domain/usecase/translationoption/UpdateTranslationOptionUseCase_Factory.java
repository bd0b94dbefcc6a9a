/*
 * Dagger factory for UpdateTranslationOptionUseCase. It stores one TranslationOptionManager
 * provider at construction. get() reads that provider and forwards the manager to newInstance,
 * which calls the use case constructor. create and newInstance are static shortcuts for building
 * the factory and building the use case directly.
 */
package com.gartevia.comic.domain.usecase.translationoption;

import com.gartevia.comic.core.translationoption.TranslationOptionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UpdateTranslationOptionUseCase_Factory implements Factory<UpdateTranslationOptionUseCase> {
  private final Provider<TranslationOptionManager> translationOptionManagerProvider;

  public UpdateTranslationOptionUseCase_Factory(
      Provider<TranslationOptionManager> translationOptionManagerProvider) {
    this.translationOptionManagerProvider = translationOptionManagerProvider;
  }

  @Override
  public UpdateTranslationOptionUseCase get() {
    // Each call constructs a new use case around whatever manager the provider returns at that
    // moment.
    return newInstance(translationOptionManagerProvider.get());
  }

  public static UpdateTranslationOptionUseCase_Factory create(
      Provider<TranslationOptionManager> translationOptionManagerProvider) {
    return new UpdateTranslationOptionUseCase_Factory(translationOptionManagerProvider);
  }

  public static UpdateTranslationOptionUseCase newInstance(
      TranslationOptionManager translationOptionManager) {
    return new UpdateTranslationOptionUseCase(translationOptionManager);
  }
}
