/*
 * Dagger factory that builds a new TranslateUseCase per get() call around the TranslateApi its
 * provider returns at that moment.
 */
package com.gartevia.comic.domain.usecase.translate;

import com.gartevia.comic.data.api.TranslateApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TranslateUseCase_Factory implements Factory<TranslateUseCase> {
  private final Provider<TranslateApi> translateApiProvider;

  public TranslateUseCase_Factory(Provider<TranslateApi> translateApiProvider) {
    this.translateApiProvider = translateApiProvider;
  }

  @Override
  public TranslateUseCase get() {
    // The provider is consulted on each call, so TranslateApi sharing is up to the provider's
    // scope.
    return newInstance(translateApiProvider.get());
  }

  public static TranslateUseCase_Factory create(Provider<TranslateApi> translateApiProvider) {
    return new TranslateUseCase_Factory(translateApiProvider);
  }

  /**
   * Builds directly from a TranslateApi that is already in hand.
   */
  public static TranslateUseCase newInstance(TranslateApi translateApi) {
    return new TranslateUseCase(translateApi);
  }
}
