/*
 * Creates PurchaseViewModel objects for Dagger. It holds providers for LocalConfig and
 * GetBillingStatusUseCase; get asks each for a value, in that order, and passes both to
 * newInstance, which calls the constructor. The static create method only wraps the constructor,
 * so callers can build the factory from providers without using new.
 */
package com.gartevia.comic.presentation.home.purchase;

import com.gartevia.comic.core.config.LocalConfig;
import com.gartevia.comic.domain.usecase.billing.GetBillingStatusUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PurchaseViewModel_Factory implements Factory<PurchaseViewModel> {
  private final Provider<LocalConfig> localConfigProvider;

  private final Provider<GetBillingStatusUseCase> getBillingStatusUseCaseProvider;

  public PurchaseViewModel_Factory(Provider<LocalConfig> localConfigProvider,
      Provider<GetBillingStatusUseCase> getBillingStatusUseCaseProvider) {
    this.localConfigProvider = localConfigProvider;
    this.getBillingStatusUseCaseProvider = getBillingStatusUseCaseProvider;
  }

  @Override
  public PurchaseViewModel get() {
    return newInstance(localConfigProvider.get(), getBillingStatusUseCaseProvider.get());
  }

  public static PurchaseViewModel_Factory create(Provider<LocalConfig> localConfigProvider,
      Provider<GetBillingStatusUseCase> getBillingStatusUseCaseProvider) {
    return new PurchaseViewModel_Factory(localConfigProvider, getBillingStatusUseCaseProvider);
  }

  // Lets a caller that already holds both dependencies skip the providers entirely.
  public static PurchaseViewModel newInstance(LocalConfig localConfig,
      GetBillingStatusUseCase getBillingStatusUseCase) {
    return new PurchaseViewModel(localConfig, getBillingStatusUseCase);
  }
}
