/*
 * Builds TranslateStatusRepository objects for Dagger from a single Context provider. The Context
 * is fetched only inside get(), and each call constructs a new repository.
 */
package com.gartevia.comic.core.db;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TranslateStatusRepository_Factory implements Factory<TranslateStatusRepository> {
  private final Provider<Context> contextProvider;

  public TranslateStatusRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TranslateStatusRepository get() {
    // The provider is asked again on every call, so two get() calls give two separate
    // repositories.
    return newInstance(contextProvider.get());
  }

  public static TranslateStatusRepository_Factory create(Provider<Context> contextProvider) {
    return new TranslateStatusRepository_Factory(contextProvider);
  }

  /**
   * Lets a caller holding a Context build the repository without going through a provider.
   */
  public static TranslateStatusRepository newInstance(Context context) {
    return new TranslateStatusRepository(context);
  }
}
