/*
 * Creates ResultViewModel objects for Dagger from a local config and three translate-status use
 * cases for getting, updating and inserting. The factory stores only providers; get() asks each
 * for a value at call time and forwards all four to newInstance, which calls the view model's
 * constructor in the same argument order. create() is a plain constructor wrapper, and newInstance
 * lets callers build the view model from values they already hold.
 */
package com.gartevia.comic.presentation.result;

import com.gartevia.comic.core.config.LocalConfig;
import com.gartevia.comic.domain.usecase.translatestatus.GetTranslateStatusUseCase;
import com.gartevia.comic.domain.usecase.translatestatus.InsertTranslateStatusUseCase;
import com.gartevia.comic.domain.usecase.translatestatus.UpdateTranslateStatusUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResultViewModel_Factory implements Factory<ResultViewModel> {
  private final Provider<LocalConfig> localConfigProvider;

  private final Provider<GetTranslateStatusUseCase> getTranslateStatusUseCaseProvider;

  private final Provider<UpdateTranslateStatusUseCase> updateTranslateStatusUseCaseProvider;

  private final Provider<InsertTranslateStatusUseCase> insertTranslateStatusUseCaseProvider;

  public ResultViewModel_Factory(Provider<LocalConfig> localConfigProvider,
      Provider<GetTranslateStatusUseCase> getTranslateStatusUseCaseProvider,
      Provider<UpdateTranslateStatusUseCase> updateTranslateStatusUseCaseProvider,
      Provider<InsertTranslateStatusUseCase> insertTranslateStatusUseCaseProvider) {
    this.localConfigProvider = localConfigProvider;
    this.getTranslateStatusUseCaseProvider = getTranslateStatusUseCaseProvider;
    this.updateTranslateStatusUseCaseProvider = updateTranslateStatusUseCaseProvider;
    this.insertTranslateStatusUseCaseProvider = insertTranslateStatusUseCaseProvider;
  }

  @Override
  public ResultViewModel get() {
    // Providers are queried left to right, so a failure in one stops the later ones from being
    // asked; each new get() call queries all four again.
    return newInstance(localConfigProvider.get(), getTranslateStatusUseCaseProvider.get(), updateTranslateStatusUseCaseProvider.get(), insertTranslateStatusUseCaseProvider.get());
  }

  public static ResultViewModel_Factory create(Provider<LocalConfig> localConfigProvider,
      Provider<GetTranslateStatusUseCase> getTranslateStatusUseCaseProvider,
      Provider<UpdateTranslateStatusUseCase> updateTranslateStatusUseCaseProvider,
      Provider<InsertTranslateStatusUseCase> insertTranslateStatusUseCaseProvider) {
    return new ResultViewModel_Factory(localConfigProvider, getTranslateStatusUseCaseProvider, updateTranslateStatusUseCaseProvider, insertTranslateStatusUseCaseProvider);
  }

  /**
   * The parameter order must match ResultViewModel's constructor; the three use-case types differ,
   * so swapping two of them fails to compile rather than silently mixing them up.
   */
  public static ResultViewModel newInstance(LocalConfig localConfig,
      GetTranslateStatusUseCase getTranslateStatusUseCase,
      UpdateTranslateStatusUseCase updateTranslateStatusUseCase,
      InsertTranslateStatusUseCase insertTranslateStatusUseCase) {
    return new ResultViewModel(localConfig, getTranslateStatusUseCase, updateTranslateStatusUseCase, insertTranslateStatusUseCase);
  }
}
