/*
 * Builds BookPageViewModel instances for Dagger from six providers. create only stores the
 * providers, and each get call asks every provider for a value and passes the six values to
 * newInstance, which calls the view model constructor. The factory keeps no state besides the
 * providers, so whether a dependency is shared or made anew is decided by the providers' own
 * bindings. newInstance lets a caller that already holds the values skip the providers.
 */
package com.gartevia.comic.presentation.main.book;

import com.gartevia.billing.BillingConfig;
import com.gartevia.comic.core.config.LocalConfig;
import com.gartevia.comic.core.config.RemoteConfig;
import com.gartevia.comic.domain.usecase.billing.GetBillingStatusUseCase;
import com.gartevia.comic.domain.usecase.language.GetBookFromLanguageUseCase;
import com.gartevia.comic.domain.usecase.language.GetBookToLanguageUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BookPageViewModel_Factory implements Factory<BookPageViewModel> {
  /**
   * Each provider field is set once in the constructor and read only by get; the six are kept in
   * the same order as the view model's constructor parameters.
   */
  private final Provider<LocalConfig> localConfigProvider;

  private final Provider<BillingConfig> billingConfigProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<GetBillingStatusUseCase> getBillingStatusUseCaseProvider;

  private final Provider<GetBookFromLanguageUseCase> getBookFromLanguageUseCaseProvider;

  private final Provider<GetBookToLanguageUseCase> getBookToLanguageUseCaseProvider;

  public BookPageViewModel_Factory(Provider<LocalConfig> localConfigProvider,
      Provider<BillingConfig> billingConfigProvider, Provider<RemoteConfig> remoteConfigProvider,
      Provider<GetBillingStatusUseCase> getBillingStatusUseCaseProvider,
      Provider<GetBookFromLanguageUseCase> getBookFromLanguageUseCaseProvider,
      Provider<GetBookToLanguageUseCase> getBookToLanguageUseCaseProvider) {
    this.localConfigProvider = localConfigProvider;
    this.billingConfigProvider = billingConfigProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.getBillingStatusUseCaseProvider = getBillingStatusUseCaseProvider;
    this.getBookFromLanguageUseCaseProvider = getBookFromLanguageUseCaseProvider;
    this.getBookToLanguageUseCaseProvider = getBookToLanguageUseCaseProvider;
  }

  @Override
  public BookPageViewModel get() {
    // Java evaluates arguments left to right, so the providers are asked in field order, local
    // config first and the book-to-language use case last; if one throws, the rest are not asked,
    // and each successful call builds a fresh view model.
    return newInstance(localConfigProvider.get(), billingConfigProvider.get(), remoteConfigProvider.get(), getBillingStatusUseCaseProvider.get(), getBookFromLanguageUseCaseProvider.get(), getBookToLanguageUseCaseProvider.get());
  }

  public static BookPageViewModel_Factory create(Provider<LocalConfig> localConfigProvider,
      Provider<BillingConfig> billingConfigProvider, Provider<RemoteConfig> remoteConfigProvider,
      Provider<GetBillingStatusUseCase> getBillingStatusUseCaseProvider,
      Provider<GetBookFromLanguageUseCase> getBookFromLanguageUseCaseProvider,
      Provider<GetBookToLanguageUseCase> getBookToLanguageUseCaseProvider) {
    // Only wraps the providers; nothing is resolved until get runs, so a provider that cannot
    // supply its value fails only then.
    return new BookPageViewModel_Factory(localConfigProvider, billingConfigProvider, remoteConfigProvider, getBillingStatusUseCaseProvider, getBookFromLanguageUseCaseProvider, getBookToLanguageUseCaseProvider);
  }

  public static BookPageViewModel newInstance(LocalConfig localConfig,
      BillingConfig billingConfig, RemoteConfig remoteConfig,
      GetBillingStatusUseCase getBillingStatusUseCase,
      GetBookFromLanguageUseCase getBookFromLanguageUseCase,
      GetBookToLanguageUseCase getBookToLanguageUseCase) {
    // Passes the six values through unchanged and unchecked, so a null here reaches the view model
    // constructor as is.
    return new BookPageViewModel(localConfig, billingConfig, remoteConfig, getBillingStatusUseCase, getBookFromLanguageUseCase, getBookToLanguageUseCase);
  }
}
