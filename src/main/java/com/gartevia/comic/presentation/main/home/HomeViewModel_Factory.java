/*
 * Builds HomeViewModel instances for Dagger from thirteen providers. create only stores the
 * providers, and each get call asks every provider for a value and hands the thirteen values to
 * newInstance, which calls the view model constructor with new. The factory holds no other state,
 * so whether any dependency is reused is decided by the providers' own bindings, not here.
 * newInstance is also the path get takes, so both routes build the view model the same way.
 */
package com.gartevia.comic.presentation.main.home;

import com.gartevia.billing.BillingConfig;
import com.gartevia.comic.core.config.LocalConfig;
import com.gartevia.comic.core.config.RemoteConfig;
import com.gartevia.comic.domain.usecase.billing.GetBillingStatusUseCase;
import com.gartevia.comic.domain.usecase.billing.PurchaseUseCase;
import com.gartevia.comic.domain.usecase.billing.QueryProductDetailUseCase;
import com.gartevia.comic.domain.usecase.floatstatus.GetFloatStatusUseCase;
import com.gartevia.comic.domain.usecase.language.GetFromLanguageUseCase;
import com.gartevia.comic.domain.usecase.language.GetToLanguageUseCase;
import com.gartevia.comic.domain.usecase.offlinemodels.DownloadModelUseCase;
import com.gartevia.comic.domain.usecase.offlinemodels.GetDownloadedModelUseCase;
import com.gartevia.comic.domain.usecase.offlinemodels.GetDownloadingModelUseCase;
import com.gartevia.comic.service.MediaProjectionIntentHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  /**
   * The thirteen provider fields are final, assigned once in the constructor and read only by get,
   * so one factory always draws from the same providers.
   */
  private final Provider<LocalConfig> localConfigProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<BillingConfig> billingConfigProvider;

  private final Provider<GetBillingStatusUseCase> getBillingStatusUseCaseProvider;

  private final Provider<GetFromLanguageUseCase> getFromLanguageUseCaseProvider;

  private final Provider<GetToLanguageUseCase> getToLanguageUseCaseProvider;

  private final Provider<GetFloatStatusUseCase> getFloatStatusUseCaseProvider;

  private final Provider<MediaProjectionIntentHolder> mediaProjectionIntentHolderProvider;

  private final Provider<DownloadModelUseCase> downloadModelUseCaseProvider;

  private final Provider<GetDownloadedModelUseCase> getDownloadedModelUseCaseProvider;

  private final Provider<GetDownloadingModelUseCase> getDownloadingModelUseCaseProvider;

  private final Provider<QueryProductDetailUseCase> queryProductDetailUseCaseProvider;

  private final Provider<PurchaseUseCase> purchaseUseCaseProvider;

  /**
   * Takes providers rather than values so that building the factory resolves nothing; a provider
   * that cannot supply its value only fails when get runs.
   */
  public HomeViewModel_Factory(Provider<LocalConfig> localConfigProvider,
      Provider<RemoteConfig> remoteConfigProvider, Provider<BillingConfig> billingConfigProvider,
      Provider<GetBillingStatusUseCase> getBillingStatusUseCaseProvider,
      Provider<GetFromLanguageUseCase> getFromLanguageUseCaseProvider,
      Provider<GetToLanguageUseCase> getToLanguageUseCaseProvider,
      Provider<GetFloatStatusUseCase> getFloatStatusUseCaseProvider,
      Provider<MediaProjectionIntentHolder> mediaProjectionIntentHolderProvider,
      Provider<DownloadModelUseCase> downloadModelUseCaseProvider,
      Provider<GetDownloadedModelUseCase> getDownloadedModelUseCaseProvider,
      Provider<GetDownloadingModelUseCase> getDownloadingModelUseCaseProvider,
      Provider<QueryProductDetailUseCase> queryProductDetailUseCaseProvider,
      Provider<PurchaseUseCase> purchaseUseCaseProvider) {
    this.localConfigProvider = localConfigProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.billingConfigProvider = billingConfigProvider;
    this.getBillingStatusUseCaseProvider = getBillingStatusUseCaseProvider;
    this.getFromLanguageUseCaseProvider = getFromLanguageUseCaseProvider;
    this.getToLanguageUseCaseProvider = getToLanguageUseCaseProvider;
    this.getFloatStatusUseCaseProvider = getFloatStatusUseCaseProvider;
    this.mediaProjectionIntentHolderProvider = mediaProjectionIntentHolderProvider;
    this.downloadModelUseCaseProvider = downloadModelUseCaseProvider;
    this.getDownloadedModelUseCaseProvider = getDownloadedModelUseCaseProvider;
    this.getDownloadingModelUseCaseProvider = getDownloadingModelUseCaseProvider;
    this.queryProductDetailUseCaseProvider = queryProductDetailUseCaseProvider;
    this.purchaseUseCaseProvider = purchaseUseCaseProvider;
  }

  /**
   * Every call returns a new HomeViewModel; the factory caches nothing, so keeping one view model
   * per screen is left to whatever calls get.
   */
  @Override
  public HomeViewModel get() {
    // Arguments are evaluated left to right, so providers are queried from local config through
    // the purchase use case; if one throws, those later in the list are not asked and no view
    // model is built.
    return newInstance(localConfigProvider.get(), remoteConfigProvider.get(), billingConfigProvider.get(), getBillingStatusUseCaseProvider.get(), getFromLanguageUseCaseProvider.get(), getToLanguageUseCaseProvider.get(), getFloatStatusUseCaseProvider.get(), mediaProjectionIntentHolderProvider.get(), downloadModelUseCaseProvider.get(), getDownloadedModelUseCaseProvider.get(), getDownloadingModelUseCaseProvider.get(), queryProductDetailUseCaseProvider.get(), purchaseUseCaseProvider.get());
  }

  public static HomeViewModel_Factory create(Provider<LocalConfig> localConfigProvider,
      Provider<RemoteConfig> remoteConfigProvider, Provider<BillingConfig> billingConfigProvider,
      Provider<GetBillingStatusUseCase> getBillingStatusUseCaseProvider,
      Provider<GetFromLanguageUseCase> getFromLanguageUseCaseProvider,
      Provider<GetToLanguageUseCase> getToLanguageUseCaseProvider,
      Provider<GetFloatStatusUseCase> getFloatStatusUseCaseProvider,
      Provider<MediaProjectionIntentHolder> mediaProjectionIntentHolderProvider,
      Provider<DownloadModelUseCase> downloadModelUseCaseProvider,
      Provider<GetDownloadedModelUseCase> getDownloadedModelUseCaseProvider,
      Provider<GetDownloadingModelUseCase> getDownloadingModelUseCaseProvider,
      Provider<QueryProductDetailUseCase> queryProductDetailUseCaseProvider,
      Provider<PurchaseUseCase> purchaseUseCaseProvider) {
    // Same parameter order as the constructor and passed through by position, so adding a
    // dependency means keeping this list, the constructor, the fields, get and newInstance in
    // step.
    return new HomeViewModel_Factory(localConfigProvider, remoteConfigProvider, billingConfigProvider, getBillingStatusUseCaseProvider, getFromLanguageUseCaseProvider, getToLanguageUseCaseProvider, getFloatStatusUseCaseProvider, mediaProjectionIntentHolderProvider, downloadModelUseCaseProvider, getDownloadedModelUseCaseProvider, getDownloadingModelUseCaseProvider, queryProductDetailUseCaseProvider, purchaseUseCaseProvider);
  }

  /**
   * Usable without providers when a caller already holds all thirteen values.
   */
  public static HomeViewModel newInstance(LocalConfig localConfig, RemoteConfig remoteConfig,
      BillingConfig billingConfig, GetBillingStatusUseCase getBillingStatusUseCase,
      GetFromLanguageUseCase getFromLanguageUseCase, GetToLanguageUseCase getToLanguageUseCase,
      GetFloatStatusUseCase getFloatStatusUseCase,
      MediaProjectionIntentHolder mediaProjectionIntentHolder,
      DownloadModelUseCase downloadModelUseCase,
      GetDownloadedModelUseCase getDownloadedModelUseCase,
      GetDownloadingModelUseCase getDownloadingModelUseCase,
      QueryProductDetailUseCase queryProductDetailUseCase, PurchaseUseCase purchaseUseCase) {
    // Values go to the constructor in the same positions with no null checks; remote config comes
    // before billing config here, unlike the book page factory, so copying wiring between the two
    // needs care.
    return new HomeViewModel(localConfig, remoteConfig, billingConfig, getBillingStatusUseCase, getFromLanguageUseCase, getToLanguageUseCase, getFloatStatusUseCase, mediaProjectionIntentHolder, downloadModelUseCase, getDownloadedModelUseCase, getDownloadingModelUseCase, queryProductDetailUseCase, purchaseUseCase);
  }
}
