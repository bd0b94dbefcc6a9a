/*
 * Dagger factory for HomeViewModel that keeps one provider per constructor dependency, thirteen in
 * all. These cover configs, billing, languages, floating status, translation options, the media
 * projection intent holder and offline model downloads. get() resolves every provider in
 * constructor order and passes the results to newInstance, which calls the HomeViewModel
 * constructor. create and the public constructor take the same providers in the same order.
 * HomeViewModel_HiltModules binds HomeViewModel into the ViewModel map under its class key.
 */
package com.gartevia.comic.presentation.home;

import com.gartevia.billing.BillingConfig;
import com.gartevia.comic.core.config.LocalConfig;
import com.gartevia.comic.core.config.RemoteConfig;
import com.gartevia.comic.domain.usecase.billing.GetBillingStatusUseCase;
import com.gartevia.comic.domain.usecase.floatstatus.GetFloatStatusUseCase;
import com.gartevia.comic.domain.usecase.language.GetFromLanguageUseCase;
import com.gartevia.comic.domain.usecase.language.GetToLanguageUseCase;
import com.gartevia.comic.domain.usecase.offlinemodels.DownloadModelUseCase;
import com.gartevia.comic.domain.usecase.offlinemodels.GetDownloadedModelUseCase;
import com.gartevia.comic.domain.usecase.offlinemodels.GetDownloadingModelUseCase;
import com.gartevia.comic.domain.usecase.translationoption.GetTranslationOptionUseCase;
import com.gartevia.comic.domain.usecase.translationoption.UpdateTranslationOptionUseCase;
import com.gartevia.comic.service.MediaProjectionIntentHolder;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  // All providers stay unresolved until get(). The constructor only stores them, so building the
  // factory creates none of the dependencies.
  private final Provider<LocalConfig> localConfigProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<BillingConfig> billingConfigProvider;

  private final Provider<GetBillingStatusUseCase> getBillingStatusUseCaseProvider;

  private final Provider<GetFromLanguageUseCase> getFromLanguageUseCaseProvider;

  private final Provider<GetToLanguageUseCase> getToLanguageUseCaseProvider;

  private final Provider<GetFloatStatusUseCase> getFloatStatusUseCaseProvider;

  private final Provider<GetTranslationOptionUseCase> getTranslationOptionUseCaseProvider;

  private final Provider<UpdateTranslationOptionUseCase> updateTranslationOptionUseCaseProvider;

  private final Provider<MediaProjectionIntentHolder> mediaProjectionIntentHolderProvider;

  private final Provider<DownloadModelUseCase> downloadModelUseCaseProvider;

  private final Provider<GetDownloadedModelUseCase> getDownloadedModelUseCaseProvider;

  private final Provider<GetDownloadingModelUseCase> getDownloadingModelUseCaseProvider;

  // Parameter order must match across this constructor, create, get() and newInstance, because
  // every one of them passes arguments by position. Provider is invariant in its type argument and
  // all thirteen type arguments differ. A reordering made here or in create but not in the
  // matching call therefore fails to compile rather than silently swapping dependencies.
  public HomeViewModel_Factory(Provider<LocalConfig> localConfigProvider,
      Provider<RemoteConfig> remoteConfigProvider, Provider<BillingConfig> billingConfigProvider,
      Provider<GetBillingStatusUseCase> getBillingStatusUseCaseProvider,
      Provider<GetFromLanguageUseCase> getFromLanguageUseCaseProvider,
      Provider<GetToLanguageUseCase> getToLanguageUseCaseProvider,
      Provider<GetFloatStatusUseCase> getFloatStatusUseCaseProvider,
      Provider<GetTranslationOptionUseCase> getTranslationOptionUseCaseProvider,
      Provider<UpdateTranslationOptionUseCase> updateTranslationOptionUseCaseProvider,
      Provider<MediaProjectionIntentHolder> mediaProjectionIntentHolderProvider,
      Provider<DownloadModelUseCase> downloadModelUseCaseProvider,
      Provider<GetDownloadedModelUseCase> getDownloadedModelUseCaseProvider,
      Provider<GetDownloadingModelUseCase> getDownloadingModelUseCaseProvider) {
    this.localConfigProvider = localConfigProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.billingConfigProvider = billingConfigProvider;
    this.getBillingStatusUseCaseProvider = getBillingStatusUseCaseProvider;
    this.getFromLanguageUseCaseProvider = getFromLanguageUseCaseProvider;
    this.getToLanguageUseCaseProvider = getToLanguageUseCaseProvider;
    this.getFloatStatusUseCaseProvider = getFloatStatusUseCaseProvider;
    this.getTranslationOptionUseCaseProvider = getTranslationOptionUseCaseProvider;
    this.updateTranslationOptionUseCaseProvider = updateTranslationOptionUseCaseProvider;
    this.mediaProjectionIntentHolderProvider = mediaProjectionIntentHolderProvider;
    this.downloadModelUseCaseProvider = downloadModelUseCaseProvider;
    this.getDownloadedModelUseCaseProvider = getDownloadedModelUseCaseProvider;
    this.getDownloadingModelUseCaseProvider = getDownloadingModelUseCaseProvider;
  }

  @Override
  public HomeViewModel get() {
    // Calls each provider's get() once per view model, left to right in declaration order. If any
    // provider throws, construction stops before newInstance runs and no HomeViewModel is
    // produced. If a provider returns a new object each time, every view model gets its own
    // instance of that dependency.
    return newInstance(localConfigProvider.get(), remoteConfigProvider.get(), billingConfigProvider.get(), getBillingStatusUseCaseProvider.get(), getFromLanguageUseCaseProvider.get(), getToLanguageUseCaseProvider.get(), getFloatStatusUseCaseProvider.get(), getTranslationOptionUseCaseProvider.get(), updateTranslationOptionUseCaseProvider.get(), mediaProjectionIntentHolderProvider.get(), downloadModelUseCaseProvider.get(), getDownloadedModelUseCaseProvider.get(), getDownloadingModelUseCaseProvider.get());
  }

  public static HomeViewModel_Factory create(Provider<LocalConfig> localConfigProvider,
      Provider<RemoteConfig> remoteConfigProvider, Provider<BillingConfig> billingConfigProvider,
      Provider<GetBillingStatusUseCase> getBillingStatusUseCaseProvider,
      Provider<GetFromLanguageUseCase> getFromLanguageUseCaseProvider,
      Provider<GetToLanguageUseCase> getToLanguageUseCaseProvider,
      Provider<GetFloatStatusUseCase> getFloatStatusUseCaseProvider,
      Provider<GetTranslationOptionUseCase> getTranslationOptionUseCaseProvider,
      Provider<UpdateTranslationOptionUseCase> updateTranslationOptionUseCaseProvider,
      Provider<MediaProjectionIntentHolder> mediaProjectionIntentHolderProvider,
      Provider<DownloadModelUseCase> downloadModelUseCaseProvider,
      Provider<GetDownloadedModelUseCase> getDownloadedModelUseCaseProvider,
      Provider<GetDownloadingModelUseCase> getDownloadingModelUseCaseProvider) {
    // Forwards the thirteen providers unchanged, and in the same order, to the constructor.
    return new HomeViewModel_Factory(localConfigProvider, remoteConfigProvider, billingConfigProvider, getBillingStatusUseCaseProvider, getFromLanguageUseCaseProvider, getToLanguageUseCaseProvider, getFloatStatusUseCaseProvider, getTranslationOptionUseCaseProvider, updateTranslationOptionUseCaseProvider, mediaProjectionIntentHolderProvider, downloadModelUseCaseProvider, getDownloadedModelUseCaseProvider, getDownloadingModelUseCaseProvider);
  }

  public static HomeViewModel newInstance(LocalConfig localConfig, RemoteConfig remoteConfig,
      BillingConfig billingConfig, GetBillingStatusUseCase getBillingStatusUseCase,
      GetFromLanguageUseCase getFromLanguageUseCase, GetToLanguageUseCase getToLanguageUseCase,
      GetFloatStatusUseCase getFloatStatusUseCase,
      GetTranslationOptionUseCase getTranslationOptionUseCase,
      UpdateTranslationOptionUseCase updateTranslationOptionUseCase,
      MediaProjectionIntentHolder mediaProjectionIntentHolder,
      DownloadModelUseCase downloadModelUseCase,
      GetDownloadedModelUseCase getDownloadedModelUseCase,
      GetDownloadingModelUseCase getDownloadingModelUseCase) {
    // Takes already resolved objects rather than providers, so a HomeViewModel can be built
    // without any Provider. Each call constructs a new instance.
    return new HomeViewModel(localConfig, remoteConfig, billingConfig, getBillingStatusUseCase, getFromLanguageUseCase, getToLanguageUseCase, getFloatStatusUseCase, getTranslationOptionUseCase, updateTranslationOptionUseCase, mediaProjectionIntentHolder, downloadModelUseCase, getDownloadedModelUseCase, getDownloadingModelUseCase);
  }
}
