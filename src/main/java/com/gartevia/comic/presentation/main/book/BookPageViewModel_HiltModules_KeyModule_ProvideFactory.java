/*
 * Supplies the key module's boolean to Dagger; the factory holds no state, so create returns one
 * shared instance rather than a new factory each time.
 */
package com.gartevia.comic.presentation.main.book;

import dagger.internal.Factory;

public final class BookPageViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BookPageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BookPageViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Created on first use of InstanceHolder, which the JVM's class initialization runs only once.
     */
    static final BookPageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BookPageViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
