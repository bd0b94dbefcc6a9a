/*
 * Builds BillingService objects for Dagger from a Context provider and a LocalConfig provider.
 * Nothing is resolved until get() runs. Each get() fetches both values again and constructs a new
 * service.
 */
package com.gartevia.comic.core.billing;

import android.content.Context;

import com.gartevia.comic.core.config.LocalConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BillingService_Factory implements Factory<BillingService> {
  private final Provider<Context> contextProvider;

  private final Provider<LocalConfig> localConfigProvider;

  public BillingService_Factory(Provider<Context> contextProvider,
      Provider<LocalConfig> localConfigProvider) {
    this.contextProvider = contextProvider;
    this.localConfigProvider = localConfigProvider;
  }

  @Override
  public BillingService get() {
    // The Context comes from whatever the graph binds for Context. This factory does not choose
    // between an application and an activity context.
    return newInstance(contextProvider.get(), localConfigProvider.get());
  }

  public static BillingService_Factory create(Provider<Context> contextProvider,
      Provider<LocalConfig> localConfigProvider) {
    return new BillingService_Factory(contextProvider, localConfigProvider);
  }

  /**
   * Builds a service directly from values the caller already holds. The argument order matches the
   * constructor: context first, then the local config.
   */
  public static BillingService newInstance(Context context, LocalConfig localConfig) {
    return new BillingService(context, localConfig);
  }
}
