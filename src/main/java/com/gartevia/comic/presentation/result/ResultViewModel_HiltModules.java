/*
 * Registers ResultViewModel with Hilt: KeyModule contributes its class name to a string set, and
 * BindsModule maps that same string to the view model as a ViewModel.
 */
package com.gartevia.comic.presentation.result;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ResultViewModel_HiltModules {
  private ResultViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.gartevia.comic.presentation.result.ResultViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Must match KeyModule's string exactly so both entries refer to one class.
     */
    @Binds
    @IntoMap
    @StringKey("com.gartevia.comic.presentation.result.ResultViewModel")
    public abstract ViewModel binds(ResultViewModel vm);
  }
}
