/*
 * Supplies the Boolean of KeyModule's map entry: create returns one shared factory, and get()
 * delegates to provide, which returns KeyModule.provide().
 */
package com.gartevia.comic.presentation;

import dagger.internal.Factory;

public final class ComicViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ComicViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ComicViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder defers creating the single instance until create first reads INSTANCE,
   * relying on JVM class initialization for one-time setup.
   */
  private static final class InstanceHolder {
    static final ComicViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ComicViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
