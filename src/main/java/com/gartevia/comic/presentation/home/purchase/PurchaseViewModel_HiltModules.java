/*
 * Registers PurchaseViewModel with Hilt: BindsModule adds it to the ViewModel map under its
 * class-name key, and KeyModule adds that same class name to a set of strings, so the two entries
 * match by text.
 */
package com.gartevia.comic.presentation.home.purchase;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PurchaseViewModel_HiltModules {
  private PurchaseViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.gartevia.comic.presentation.home.purchase.PurchaseViewModel")
    public abstract ViewModel binds(PurchaseViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.gartevia.comic.presentation.home.purchase.PurchaseViewModel";
    }
  }
}
