/*
 * Builds LocalConfig from a Context provider. Each get() fetches the Context and calls
 * newInstance, which calls the constructor, so nothing is cached between calls.
 */
package com.gartevia.comic.core.config;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LocalConfig_Factory implements Factory<LocalConfig> {
  private final Provider<Context> contextProvider;

  public LocalConfig_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalConfig get() {
    // The provider is queried on each call, so the Context comes from the provider at call time
    // rather than when the factory was created.
    return newInstance(contextProvider.get());
  }

  public static LocalConfig_Factory create(Provider<Context> contextProvider) {
    return new LocalConfig_Factory(contextProvider);
  }

  public static LocalConfig newInstance(Context context) {
    return new LocalConfig(context);
  }
}
