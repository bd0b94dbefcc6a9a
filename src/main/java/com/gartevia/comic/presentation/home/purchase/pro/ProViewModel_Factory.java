/*
 * Creates ProViewModel objects for Dagger from five providers: LocalConfig,
 * QueryProductDetailUseCase, PurchaseUseCase, QueryPurchaseUseCase and RemoteConfig. get asks each
 * provider for one value, left to right in that order, and passes the values to newInstance, which
 * calls the constructor in the same order. The factory keeps no other state, so one factory can
 * serve any number of get calls.
 */
package com.gartevia.comic.presentation.home.purchase.pro;

import com.gartevia.comic.core.config.LocalConfig;
import com.gartevia.comic.core.config.RemoteConfig;
import com.gartevia.comic.domain.usecase.billing.PurchaseUseCase;
import com.gartevia.comic.domain.usecase.billing.QueryProductDetailUseCase;
import com.gartevia.comic.domain.usecase.billing.QueryPurchaseUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProViewModel_Factory implements Factory<ProViewModel> {
  private final Provider<LocalConfig> localConfigProvider;

  private final Provider<QueryProductDetailUseCase> queryProductDetailUseCaseProvider;

  private final Provider<PurchaseUseCase> purchaseUseCaseProvider;

  private final Provider<QueryPurchaseUseCase> queryPurchaseUseCaseProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  // Parameters follow the same order as in create and newInstance, so a new dependency has to be
  // added at the same position in all three.
  public ProViewModel_Factory(Provider<LocalConfig> localConfigProvider,
      Provider<QueryProductDetailUseCase> queryProductDetailUseCaseProvider,
      Provider<PurchaseUseCase> purchaseUseCaseProvider,
      Provider<QueryPurchaseUseCase> queryPurchaseUseCaseProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    this.localConfigProvider = localConfigProvider;
    this.queryProductDetailUseCaseProvider = queryProductDetailUseCaseProvider;
    this.purchaseUseCaseProvider = purchaseUseCaseProvider;
    this.queryPurchaseUseCaseProvider = queryPurchaseUseCaseProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public ProViewModel get() {
    // Each call reads all five providers, so any work done in a provider's get, or any exception
    // it throws, happens when the view model is created.
    return newInstance(localConfigProvider.get(), queryProductDetailUseCaseProvider.get(), purchaseUseCaseProvider.get(), queryPurchaseUseCaseProvider.get(), remoteConfigProvider.get());
  }

  public static ProViewModel_Factory create(Provider<LocalConfig> localConfigProvider,
      Provider<QueryProductDetailUseCase> queryProductDetailUseCaseProvider,
      Provider<PurchaseUseCase> purchaseUseCaseProvider,
      Provider<QueryPurchaseUseCase> queryPurchaseUseCaseProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    return new ProViewModel_Factory(localConfigProvider, queryProductDetailUseCaseProvider, purchaseUseCaseProvider, queryPurchaseUseCaseProvider, remoteConfigProvider);
  }

  // Builds the view model directly from dependencies that are already resolved, skipping the
  // providers.
  public static ProViewModel newInstance(LocalConfig localConfig,
      QueryProductDetailUseCase queryProductDetailUseCase, PurchaseUseCase purchaseUseCase,
      QueryPurchaseUseCase queryPurchaseUseCase, RemoteConfig remoteConfig) {
    return new ProViewModel(localConfig, queryProductDetailUseCase, purchaseUseCase, queryPurchaseUseCase, remoteConfig);
  }
}
