/*
 * Builds BookViewModel instances for Dagger from four providers. The constructor or the static
 * create method stores the providers, get() draws one value from each and passes them to
 * newInstance, and newInstance calls the view-model constructor directly, so a caller that already
 * holds the dependencies needs no providers.
 */
package com.gartevia.comic.presentation.book;

import com.gartevia.billing.BillingConfig;
import com.gartevia.comic.core.config.LocalConfig;
import com.gartevia.comic.core.config.RemoteConfig;
import com.gartevia.comic.domain.usecase.billing.GetBillingStatusUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BookViewModel_Factory implements Factory<BookViewModel> {
  private final Provider<BillingConfig> billingConfigProvider;

  private final Provider<LocalConfig> localConfigProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<GetBillingStatusUseCase> getBillingStatusUseCaseProvider;

  public BookViewModel_Factory(Provider<BillingConfig> billingConfigProvider,
      Provider<LocalConfig> localConfigProvider, Provider<RemoteConfig> remoteConfigProvider,
      Provider<GetBillingStatusUseCase> getBillingStatusUseCaseProvider) {
    this.billingConfigProvider = billingConfigProvider;
    this.localConfigProvider = localConfigProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.getBillingStatusUseCaseProvider = getBillingStatusUseCaseProvider;
  }

  @Override
  public BookViewModel get() {
    // Each call asks every provider for a value once, left to right in constructor order; if a
    // provider throws, the later ones are not asked and no view model is returned.
    return newInstance(billingConfigProvider.get(), localConfigProvider.get(), remoteConfigProvider.get(), getBillingStatusUseCaseProvider.get());
  }

  public static BookViewModel_Factory create(Provider<BillingConfig> billingConfigProvider,
      Provider<LocalConfig> localConfigProvider, Provider<RemoteConfig> remoteConfigProvider,
      Provider<GetBillingStatusUseCase> getBillingStatusUseCaseProvider) {
    // Keeps no cache, so each call returns a separate factory holding the given providers.
    return new BookViewModel_Factory(billingConfigProvider, localConfigProvider, remoteConfigProvider, getBillingStatusUseCaseProvider);
  }

  public static BookViewModel newInstance(BillingConfig billingConfig, LocalConfig localConfig,
      RemoteConfig remoteConfig, GetBillingStatusUseCase getBillingStatusUseCase) {
    // Arguments pass straight through in the BookViewModel constructor's order; the four types all
    // differ, so a swapped argument fails to compile.
    return new BookViewModel(billingConfig, localConfig, remoteConfig, getBillingStatusUseCase);
  }
}
