/*
 * Registers LanguageSelectViewModel with Hilt in two places: KeyModule adds its class name to a
 * set of strings, and BindsModule puts the view model into a ViewModel map under that same string
 * key.
 */
package com.gartevia.comic.presentation.language;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LanguageSelectViewModel_HiltModules {
  private LanguageSelectViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.gartevia.comic.presentation.language.LanguageSelectViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Keep this key identical to KeyModule's string so both entries name one class.
     */
    @Binds
    @IntoMap
    @StringKey("com.gartevia.comic.presentation.language.LanguageSelectViewModel")
    public abstract ViewModel binds(LanguageSelectViewModel vm);
  }
}
