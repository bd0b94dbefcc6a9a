/*
 * Registers MainViewModel with Hilt's view model lookup: BindsModule adds it to a map of ViewModel
 * entries keyed by its fully qualified class name, and KeyModule adds that same name to a set of
 * strings.
 */
package com.gartevia.comic.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MainViewModel_HiltModules {
  private MainViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key here is the same literal string that KeyModule.provide returns below.
     */
    @Binds
    @IntoMap
    @StringKey("com.gartevia.comic.presentation.MainViewModel")
    public abstract ViewModel binds(MainViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.gartevia.comic.presentation.MainViewModel";
    }
  }
}
