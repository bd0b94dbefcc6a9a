/*
 * Dagger factory that builds an InitAppUseCase from four providers: Context, LocalConfig,
 * RemoteConfig and InitBillingUseCase. Each get() call resolves all four providers and passes the
 * results to newInstance. Every call therefore makes a fresh use case, while whether the
 * dependencies are shared depends on each provider's scoping.
 */
package com.gartevia.comic.domain.usecase.init;

import android.content.Context;

import com.gartevia.comic.core.config.LocalConfig;
import com.gartevia.comic.core.config.RemoteConfig;
import com.gartevia.comic.domain.usecase.billing.InitBillingUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InitAppUseCase_Factory implements Factory<InitAppUseCase> {
  private final Provider<Context> contextProvider;

  private final Provider<LocalConfig> localConfigProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<InitBillingUseCase> initBillingUseCaseProvider;

  /**
   * Stores providers rather than values, so no dependency is resolved until get() runs.
   */
  public InitAppUseCase_Factory(Provider<Context> contextProvider,
      Provider<LocalConfig> localConfigProvider, Provider<RemoteConfig> remoteConfigProvider,
      Provider<InitBillingUseCase> initBillingUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.localConfigProvider = localConfigProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.initBillingUseCaseProvider = initBillingUseCaseProvider;
  }

  @Override
  public InitAppUseCase get() {
    // Arguments are evaluated left to right, so Context is resolved first and InitBillingUseCase
    // last; an exception from one provider stops the ones after it.
    return newInstance(contextProvider.get(), localConfigProvider.get(), remoteConfigProvider.get(), initBillingUseCaseProvider.get());
  }

  public static InitAppUseCase_Factory create(Provider<Context> contextProvider,
      Provider<LocalConfig> localConfigProvider, Provider<RemoteConfig> remoteConfigProvider,
      Provider<InitBillingUseCase> initBillingUseCaseProvider) {
    return new InitAppUseCase_Factory(contextProvider, localConfigProvider, remoteConfigProvider, initBillingUseCaseProvider);
  }

  /**
   * Static path for building the use case from already resolved values, without going through any
   * provider.
   */
  public static InitAppUseCase newInstance(Context context, LocalConfig localConfig,
      RemoteConfig remoteConfig, InitBillingUseCase initBillingUseCase) {
    return new InitAppUseCase(context, localConfig, remoteConfig, initBillingUseCase);
  }
}
