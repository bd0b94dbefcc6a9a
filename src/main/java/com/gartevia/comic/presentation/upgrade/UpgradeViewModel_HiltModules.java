/*
 * Registers UpgradeViewModel with Hilt through two Dagger modules. BindsModule maps the view
 * model's lazy class key to the instance, typed as ViewModel. KeyModule maps the same key to a
 * boolean that is always true.
 */
package com.gartevia.comic.presentation.upgrade;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class UpgradeViewModel_HiltModules {
  private UpgradeViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(UpgradeViewModel.class)
    public abstract ViewModel binds(UpgradeViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(UpgradeViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
