/*
 * Dagger factory for GetTranslationOptionUseCase. get() resolves a TranslationOptionManager from
 * the stored provider and forwards it to newInstance, which calls the use case constructor. create
 * wraps a provider in a new factory. newInstance also builds the use case from a manager the
 * caller has already resolved.
 */
package com.gartevia.comic.domain.usecase.translationoption;

import com.gartevia.comic.core.translationoption.TranslationOptionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetTranslationOptionUseCase_Factory implements Factory<GetTranslationOptionUseCase> {
  private final Provider<TranslationOptionManager> translationOptionManagerProvider;

  public GetTranslationOptionUseCase_Factory(
      Provider<TranslationOptionManager> translationOptionManagerProvider) {
    this.translationOptionManagerProvider = translationOptionManagerProvider;
  }

  @Override
  public GetTranslationOptionUseCase get() {
    // The provider is read on every call. Whether the manager is shared between use cases depends
    // only on how that provider is scoped.
    return newInstance(translationOptionManagerProvider.get());
  }

  public static GetTranslationOptionUseCase_Factory create(
      Provider<TranslationOptionManager> translationOptionManagerProvider) {
    return new GetTranslationOptionUseCase_Factory(translationOptionManagerProvider);
  }

  public static GetTranslationOptionUseCase newInstance(
      TranslationOptionManager translationOptionManager) {
    return new GetTranslationOptionUseCase(translationOptionManager);
  }
}
