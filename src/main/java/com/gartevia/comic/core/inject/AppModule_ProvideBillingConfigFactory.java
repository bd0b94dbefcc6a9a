/*
 * Supplies BillingConfig by passing a Context from its provider to
 * AppModule.INSTANCE.provideBillingConfig. The result goes through Dagger's not-null check, so a
 * null from the module becomes an exception instead of being injected.
 */
package com.gartevia.comic.core.inject;

import android.content.Context;

import com.gartevia.billing.BillingConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideBillingConfigFactory implements Factory<BillingConfig> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideBillingConfigFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BillingConfig get() {
    return provideBillingConfig(contextProvider.get());
  }

  public static AppModule_ProvideBillingConfigFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideBillingConfigFactory(contextProvider);
  }

  public static BillingConfig provideBillingConfig(Context context) {
    // checkNotNullFromProvides returns its argument when it is non-null and throws
    // NullPointerException otherwise. This turns a null module result into an immediate failure at
    // the point of provision.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideBillingConfig(context));
  }
}
