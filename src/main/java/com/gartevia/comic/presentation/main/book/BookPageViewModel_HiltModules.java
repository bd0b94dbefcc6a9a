/*
 * Registers BookPageViewModel with Dagger multibinding maps under a lazy class key: BindsModule
 * puts the view model into a map of ViewModel bindings, and KeyModule puts true under the same key
 * into a map of booleans.
 */
package com.gartevia.comic.presentation.main.book;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BookPageViewModel_HiltModules {
  private BookPageViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(BookPageViewModel.class)
    public abstract ViewModel binds(BookPageViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BookPageViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
