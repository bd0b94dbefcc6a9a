/*
 * Registers ProViewModel with Hilt: BindsModule binds it as a ViewModel into a map keyed by its
 * fully qualified class name, and KeyModule adds the identical name to a set of strings. The two
 * strings are literal copies of each other.
 */
package com.gartevia.comic.presentation.home.purchase.pro;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProViewModel_HiltModules {
  private ProViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.gartevia.comic.presentation.home.purchase.pro.ProViewModel")
    public abstract ViewModel binds(ProViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.gartevia.comic.presentation.home.purchase.pro.ProViewModel";
    }
  }
}
