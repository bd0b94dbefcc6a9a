/*
 * Supplies BillingService by taking a Context and a BillingConfig from their providers and passing
 * both to AppModule.INSTANCE.provideBillingService. The BillingConfig usually comes from a factory
 * such as the billing-config factory, wrapped as a provider. A null result is rejected by Dagger's
 * not-null check. Each get() calls the module method again.
 */
package com.gartevia.comic.core.inject;

import android.content.Context;

import com.gartevia.billing.BillingConfig;
import com.gartevia.billing.BillingService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideBillingServiceFactory implements Factory<BillingService> {
  private final Provider<Context> contextProvider;

  private final Provider<BillingConfig> billingConfigProvider;

  public AppModule_ProvideBillingServiceFactory(Provider<Context> contextProvider,
      Provider<BillingConfig> billingConfigProvider) {
    this.contextProvider = contextProvider;
    this.billingConfigProvider = billingConfigProvider;
  }

  @Override
  public BillingService get() {
    // Both providers are read on every call. Whether the same BillingConfig comes back each time
    // depends on the provider passed to create.
    return provideBillingService(contextProvider.get(), billingConfigProvider.get());
  }

  public static AppModule_ProvideBillingServiceFactory create(Provider<Context> contextProvider,
      Provider<BillingConfig> billingConfigProvider) {
    return new AppModule_ProvideBillingServiceFactory(contextProvider, billingConfigProvider);
  }

  public static BillingService provideBillingService(Context context, BillingConfig billingConfig) {
    // If the module returns null, Dagger throws NullPointerException here, so callers of get()
    // never receive a null service.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideBillingService(context, billingConfig));
  }
}
