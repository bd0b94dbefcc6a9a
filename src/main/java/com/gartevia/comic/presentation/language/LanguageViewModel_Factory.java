/*
 * Builds LanguageViewModel instances for Dagger from fifteen providers: a SavedStateHandle, local
 * and billing config, and use cases for reading and updating languages, for offline models, and
 * for billing status. The constructor or the static create method stores the providers, get()
 * draws one value from each and passes them to newInstance, and newInstance calls the view-model
 * constructor directly. Parameter order is identical in the constructor, create, get and
 * newInstance, and each position has its own type, so all four lists must change together when the
 * view model gains or drops a dependency.
 */
package com.gartevia.comic.presentation.language;

import androidx.lifecycle.SavedStateHandle;

import com.gartevia.billing.BillingConfig;
import com.gartevia.comic.core.config.LocalConfig;
import com.gartevia.comic.domain.usecase.billing.GetBillingStatusUseCase;
import com.gartevia.comic.domain.usecase.language.GetBookFromLanguageUseCase;
import com.gartevia.comic.domain.usecase.language.GetBookToLanguageUseCase;
import com.gartevia.comic.domain.usecase.language.GetFromLanguageUseCase;
import com.gartevia.comic.domain.usecase.language.GetToLanguageUseCase;
import com.gartevia.comic.domain.usecase.language.UpdateBookFromLanguageUseCase;
import com.gartevia.comic.domain.usecase.language.UpdateBookToLanguageUseCase;
import com.gartevia.comic.domain.usecase.language.UpdateFromLanguageUseCase;
import com.gartevia.comic.domain.usecase.language.UpdateToLanguageUseCase;
import com.gartevia.comic.domain.usecase.offlinemodels.DownloadModelUseCase;
import com.gartevia.comic.domain.usecase.offlinemodels.GetDownloadedModelUseCase;
import com.gartevia.comic.domain.usecase.offlinemodels.GetDownloadingModelUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LanguageViewModel_Factory implements Factory<LanguageViewModel> {
  /**
   * The androidx SavedStateHandle is the only dependency here from the lifecycle library rather
   * than this app's config and use-case packages.
   */
  private final Provider<SavedStateHandle> savedStateProvider;

  /**
   * LocalConfig comes before BillingConfig here, the reverse of their order in
   * BookViewModel_Factory, so argument lists cannot be copied from one factory to the other.
   */
  private final Provider<LocalConfig> localConfigProvider;

  private final Provider<BillingConfig> billingConfigProvider;

  /**
   * Read and update use cases come in matching from/to and book from/to sets; each is a separate
   * type, so mixing two of them up cannot compile.
   */
  private final Provider<GetFromLanguageUseCase> getFromLanguageUseCaseProvider;

  private final Provider<GetToLanguageUseCase> getToLanguageUseCaseProvider;

  private final Provider<GetBookFromLanguageUseCase> getBookFromLanguageUseCaseProvider;

  private final Provider<GetBookToLanguageUseCase> getBookToLanguageUseCaseProvider;

  private final Provider<UpdateFromLanguageUseCase> updateFromLanguageUseCaseProvider;

  private final Provider<UpdateToLanguageUseCase> updateToLanguageUseCaseProvider;

  private final Provider<UpdateBookFromLanguageUseCase> updateBookFromLanguageUseCaseProvider;

  private final Provider<UpdateBookToLanguageUseCase> updateBookToLanguageUseCaseProvider;

  /**
   * The three offline-model use cases sit between the book-language updaters and the
   * billing-status use case, matching their position in every parameter list below.
   */
  private final Provider<DownloadModelUseCase> downloadModelUseCaseProvider;

  private final Provider<GetDownloadedModelUseCase> getDownloadedModelUseCaseProvider;

  private final Provider<GetDownloadingModelUseCase> getDownloadingModelUseCaseProvider;

  private final Provider<GetBillingStatusUseCase> getBillingStatusUseCaseProvider;

  /**
   * Takes the same fifteen providers as create and does no checks, so a null provider fails only
   * when get() calls it.
   */
  public LanguageViewModel_Factory(Provider<SavedStateHandle> savedStateProvider,
      Provider<LocalConfig> localConfigProvider, Provider<BillingConfig> billingConfigProvider,
      Provider<GetFromLanguageUseCase> getFromLanguageUseCaseProvider,
      Provider<GetToLanguageUseCase> getToLanguageUseCaseProvider,
      Provider<GetBookFromLanguageUseCase> getBookFromLanguageUseCaseProvider,
      Provider<GetBookToLanguageUseCase> getBookToLanguageUseCaseProvider,
      Provider<UpdateFromLanguageUseCase> updateFromLanguageUseCaseProvider,
      Provider<UpdateToLanguageUseCase> updateToLanguageUseCaseProvider,
      Provider<UpdateBookFromLanguageUseCase> updateBookFromLanguageUseCaseProvider,
      Provider<UpdateBookToLanguageUseCase> updateBookToLanguageUseCaseProvider,
      Provider<DownloadModelUseCase> downloadModelUseCaseProvider,
      Provider<GetDownloadedModelUseCase> getDownloadedModelUseCaseProvider,
      Provider<GetDownloadingModelUseCase> getDownloadingModelUseCaseProvider,
      Provider<GetBillingStatusUseCase> getBillingStatusUseCaseProvider) {
    // The assignments only store the providers; none is asked for a value until get() runs, so
    // creating the factory builds no dependencies.
    this.savedStateProvider = savedStateProvider;
    this.localConfigProvider = localConfigProvider;
    this.billingConfigProvider = billingConfigProvider;
    this.getFromLanguageUseCaseProvider = getFromLanguageUseCaseProvider;
    this.getToLanguageUseCaseProvider = getToLanguageUseCaseProvider;
    this.getBookFromLanguageUseCaseProvider = getBookFromLanguageUseCaseProvider;
    this.getBookToLanguageUseCaseProvider = getBookToLanguageUseCaseProvider;
    this.updateFromLanguageUseCaseProvider = updateFromLanguageUseCaseProvider;
    this.updateToLanguageUseCaseProvider = updateToLanguageUseCaseProvider;
    this.updateBookFromLanguageUseCaseProvider = updateBookFromLanguageUseCaseProvider;
    this.updateBookToLanguageUseCaseProvider = updateBookToLanguageUseCaseProvider;
    this.downloadModelUseCaseProvider = downloadModelUseCaseProvider;
    this.getDownloadedModelUseCaseProvider = getDownloadedModelUseCaseProvider;
    this.getDownloadingModelUseCaseProvider = getDownloadingModelUseCaseProvider;
    this.getBillingStatusUseCaseProvider = getBillingStatusUseCaseProvider;
  }

  @Override
  public LanguageViewModel get() {
    // Each call draws one value from every provider, left to right in declaration order, and
    // builds a LanguageViewModel from them; if any provider throws, the remaining providers are
    // not called and no view model is returned.
    return newInstance(savedStateProvider.get(), localConfigProvider.get(), billingConfigProvider.get(), getFromLanguageUseCaseProvider.get(), getToLanguageUseCaseProvider.get(), getBookFromLanguageUseCaseProvider.get(), getBookToLanguageUseCaseProvider.get(), updateFromLanguageUseCaseProvider.get(), updateToLanguageUseCaseProvider.get(), updateBookFromLanguageUseCaseProvider.get(), updateBookToLanguageUseCaseProvider.get(), downloadModelUseCaseProvider.get(), getDownloadedModelUseCaseProvider.get(), getDownloadingModelUseCaseProvider.get(), getBillingStatusUseCaseProvider.get());
  }

  public static LanguageViewModel_Factory create(
      Provider<SavedStateHandle> savedStateProvider,
      Provider<LocalConfig> localConfigProvider, Provider<BillingConfig> billingConfigProvider,
      Provider<GetFromLanguageUseCase> getFromLanguageUseCaseProvider,
      Provider<GetToLanguageUseCase> getToLanguageUseCaseProvider,
      Provider<GetBookFromLanguageUseCase> getBookFromLanguageUseCaseProvider,
      Provider<GetBookToLanguageUseCase> getBookToLanguageUseCaseProvider,
      Provider<UpdateFromLanguageUseCase> updateFromLanguageUseCaseProvider,
      Provider<UpdateToLanguageUseCase> updateToLanguageUseCaseProvider,
      Provider<UpdateBookFromLanguageUseCase> updateBookFromLanguageUseCaseProvider,
      Provider<UpdateBookToLanguageUseCase> updateBookToLanguageUseCaseProvider,
      Provider<DownloadModelUseCase> downloadModelUseCaseProvider,
      Provider<GetDownloadedModelUseCase> getDownloadedModelUseCaseProvider,
      Provider<GetDownloadingModelUseCase> getDownloadingModelUseCaseProvider,
      Provider<GetBillingStatusUseCase> getBillingStatusUseCaseProvider) {
    // Keeps no cache, so each call returns a separate factory holding the given providers.
    return new LanguageViewModel_Factory(savedStateProvider, localConfigProvider, billingConfigProvider, getFromLanguageUseCaseProvider, getToLanguageUseCaseProvider, getBookFromLanguageUseCaseProvider, getBookToLanguageUseCaseProvider, updateFromLanguageUseCaseProvider, updateToLanguageUseCaseProvider, updateBookFromLanguageUseCaseProvider, updateBookToLanguageUseCaseProvider, downloadModelUseCaseProvider, getDownloadedModelUseCaseProvider, getDownloadingModelUseCaseProvider, getBillingStatusUseCaseProvider);
  }

  /**
   * Calls the constructor with the arguments in the given order without touching any provider, so
   * code that already holds the fifteen dependencies can build the view model directly.
   */
  public static LanguageViewModel newInstance(SavedStateHandle savedState,
      LocalConfig localConfig, BillingConfig billingConfig,
      GetFromLanguageUseCase getFromLanguageUseCase,
      GetToLanguageUseCase getToLanguageUseCase,
      GetBookFromLanguageUseCase getBookFromLanguageUseCase,
      GetBookToLanguageUseCase getBookToLanguageUseCase,
      UpdateFromLanguageUseCase updateFromLanguageUseCase,
      UpdateToLanguageUseCase updateToLanguageUseCase,
      UpdateBookFromLanguageUseCase updateBookFromLanguageUseCase,
      UpdateBookToLanguageUseCase updateBookToLanguageUseCase,
      DownloadModelUseCase downloadModelUseCase,
      GetDownloadedModelUseCase getDownloadedModelUseCase,
      GetDownloadingModelUseCase getDownloadingModelUseCase,
      GetBillingStatusUseCase getBillingStatusUseCase) {
    return new LanguageViewModel(savedState, localConfig, billingConfig, getFromLanguageUseCase, getToLanguageUseCase, getBookFromLanguageUseCase, getBookToLanguageUseCase, updateFromLanguageUseCase, updateToLanguageUseCase, updateBookFromLanguageUseCase, updateBookToLanguageUseCase, downloadModelUseCase, getDownloadedModelUseCase, getDownloadingModelUseCase, getBillingStatusUseCase);
  }
}
