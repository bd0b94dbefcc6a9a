/*
 * Builds UpgradeViewModel instances for Dagger. The factory holds one provider for each of the
 * view model's eight constructor dependencies. Each get() resolves all eight providers and passes
 * the results to newInstance, which calls the view model's constructor. create() and the public
 * constructor only capture the providers, so nothing is resolved until get() runs. Because
 * providers rather than instances are stored, every get() builds a new view model. Whether its
 * dependencies are shared or fresh depends on how each provider is bound.
 */
package com.gartevia.comic.presentation.upgrade;

import com.gartevia.billing.BillingConfig;
import com.gartevia.comic.core.config.LocalConfig;
import com.gartevia.comic.core.config.RemoteConfig;
import com.gartevia.comic.domain.usecase.billing.GetBillingStatusUseCase;
import com.gartevia.comic.domain.usecase.billing.PurchaseUseCase;
import com.gartevia.comic.domain.usecase.billing.QueryProductDetailUseCase;
import com.gartevia.comic.domain.usecase.billing.QueryPurchaseUseCase;
import com.gartevia.comic.domain.usecase.billing.RestorePurchaseUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UpgradeViewModel_Factory implements Factory<UpgradeViewModel> {
  /**
   * Providers are kept in the same order as UpgradeViewModel's constructor parameters, and get()
   * depends on that order. All eight types differ, so a swapped argument fails to compile instead
   * of silently mixing up values.
   */
  private final Provider<BillingConfig> billingConfigProvider;

  private final Provider<QueryProductDetailUseCase> queryProductDetailUseCaseProvider;

  private final Provider<PurchaseUseCase> purchaseUseCaseProvider;

  private final Provider<QueryPurchaseUseCase> queryPurchaseUseCaseProvider;

  private final Provider<RestorePurchaseUseCase> restorePurchaseUseCaseProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<LocalConfig> localConfigProvider;

  private final Provider<GetBillingStatusUseCase> getBillingStatusUseCaseProvider;

  public UpgradeViewModel_Factory(Provider<BillingConfig> billingConfigProvider,
      Provider<QueryProductDetailUseCase> queryProductDetailUseCaseProvider,
      Provider<PurchaseUseCase> purchaseUseCaseProvider,
      Provider<QueryPurchaseUseCase> queryPurchaseUseCaseProvider,
      Provider<RestorePurchaseUseCase> restorePurchaseUseCaseProvider,
      Provider<RemoteConfig> remoteConfigProvider, Provider<LocalConfig> localConfigProvider,
      Provider<GetBillingStatusUseCase> getBillingStatusUseCaseProvider) {
    // Providers are stored without null checks, so a null provider only shows up as a
    // NullPointerException once get() calls it.
    this.billingConfigProvider = billingConfigProvider;
    this.queryProductDetailUseCaseProvider = queryProductDetailUseCaseProvider;
    this.purchaseUseCaseProvider = purchaseUseCaseProvider;
    this.queryPurchaseUseCaseProvider = queryPurchaseUseCaseProvider;
    this.restorePurchaseUseCaseProvider = restorePurchaseUseCaseProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.localConfigProvider = localConfigProvider;
    this.getBillingStatusUseCaseProvider = getBillingStatusUseCaseProvider;
  }

  @Override
  public UpgradeViewModel get() {
    // Providers are resolved left to right, starting with billingConfig. If one throws, the
    // providers after it are not asked and no view model is built.
    return newInstance(billingConfigProvider.get(), queryProductDetailUseCaseProvider.get(), purchaseUseCaseProvider.get(), queryPurchaseUseCaseProvider.get(), restorePurchaseUseCaseProvider.get(), remoteConfigProvider.get(), localConfigProvider.get(), getBillingStatusUseCaseProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same eight providers in the same order.
   */
  public static UpgradeViewModel_Factory create(Provider<BillingConfig> billingConfigProvider,
      Provider<QueryProductDetailUseCase> queryProductDetailUseCaseProvider,
      Provider<PurchaseUseCase> purchaseUseCaseProvider,
      Provider<QueryPurchaseUseCase> queryPurchaseUseCaseProvider,
      Provider<RestorePurchaseUseCase> restorePurchaseUseCaseProvider,
      Provider<RemoteConfig> remoteConfigProvider, Provider<LocalConfig> localConfigProvider,
      Provider<GetBillingStatusUseCase> getBillingStatusUseCaseProvider) {
    return new UpgradeViewModel_Factory(billingConfigProvider, queryProductDetailUseCaseProvider, purchaseUseCaseProvider, queryPurchaseUseCaseProvider, restorePurchaseUseCaseProvider, remoteConfigProvider, localConfigProvider, getBillingStatusUseCaseProvider);
  }

  /**
   * Builds a view model from dependencies that are already resolved, bypassing the providers.
   * get() also goes through here, so both paths construct the view model the same way.
   */
  public static UpgradeViewModel newInstance(BillingConfig billingConfig,
      QueryProductDetailUseCase queryProductDetailUseCase, PurchaseUseCase purchaseUseCase,
      QueryPurchaseUseCase queryPurchaseUseCase, RestorePurchaseUseCase restorePurchaseUseCase,
      RemoteConfig remoteConfig, LocalConfig localConfig,
      GetBillingStatusUseCase getBillingStatusUseCase) {
    return new UpgradeViewModel(billingConfig, queryProductDetailUseCase, purchaseUseCase, queryPurchaseUseCase, restorePurchaseUseCase, remoteConfig, localConfig, getBillingStatusUseCase);
  }
}
