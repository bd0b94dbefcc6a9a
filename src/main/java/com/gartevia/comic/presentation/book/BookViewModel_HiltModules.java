/*
 * Registers BookViewModel with Hilt through two Dagger modules that share one lazy class key:
 * BindsModule adds the view model to a map of ViewModel bindings, and KeyModule adds a Boolean
 * entry.
 */
package com.gartevia.comic.presentation.book;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BookViewModel_HiltModules {
  private BookViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @LazyClassKey(BookViewModel.class)
    @IntoMap
    @Binds
    public abstract ViewModel binds(BookViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @LazyClassKey(BookViewModel.class)
    @IntoMap
    @Provides
    public static boolean provide() {
      // The value is fixed; only the entry's key carries information.
      return true;
    }
  }
}
