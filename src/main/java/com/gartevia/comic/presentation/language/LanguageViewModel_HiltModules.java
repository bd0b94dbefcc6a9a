/*
 * Registers LanguageViewModel with Hilt through two Dagger modules sharing one lazy class key:
 * BindsModule adds the view model to a map of ViewModel bindings, and KeyModule adds a Boolean
 * entry.
 */
package com.gartevia.comic.presentation.language;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LanguageViewModel_HiltModules {
  private LanguageViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @LazyClassKey(LanguageViewModel.class)
    @IntoMap
    @Binds
    public abstract ViewModel binds(LanguageViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @LazyClassKey(LanguageViewModel.class)
    @IntoMap
    @Provides
    public static boolean provide() {
      // The flag is fixed at true; only the entry's key carries information.
      return true;
    }
  }
}
