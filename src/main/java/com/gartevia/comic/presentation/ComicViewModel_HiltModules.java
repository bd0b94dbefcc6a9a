/*
 * Registers ComicViewModel with Hilt's view-model multibindings. BindsModule puts the view model
 * into a ViewModel map under a lazy class key, and KeyModule puts a true value under the same key,
 * so both maps carry an entry for ComicViewModel.
 */
package com.gartevia.comic.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ComicViewModel_HiltModules {
  private ComicViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ComicViewModel.class)
    public abstract ViewModel binds(ComicViewModel viewModel);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returns the constant true as the map value stored for the ComicViewModel key.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ComicViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
