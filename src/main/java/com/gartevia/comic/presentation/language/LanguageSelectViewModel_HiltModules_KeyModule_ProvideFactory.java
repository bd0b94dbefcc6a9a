/*
 * Supplies KeyModule's class-name string as a Factory: get() and provide() both return it after
 * checkNotNullFromProvides, which throws if the module returns null, and create() hands out one
 * shared instance.
 */
package com.gartevia.comic.presentation.language;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LanguageSelectViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LanguageSelectViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(LanguageSelectViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Initialised on the first create() call; JVM class loading makes that single creation
   * thread-safe.
   */
  private static final class InstanceHolder {
    private static final LanguageSelectViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LanguageSelectViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
