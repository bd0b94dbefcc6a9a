/*
 * Dagger factory for KeyModule's Boolean map entry: get() and the static provide both end in
 * KeyModule.provide(), so the value is always true.
 */
package com.gartevia.comic.presentation.book;

import dagger.internal.Factory;

public final class BookViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BookViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class initializes on first use, so every call returns one shared, lazily made
    // instance.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BookViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final BookViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BookViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
