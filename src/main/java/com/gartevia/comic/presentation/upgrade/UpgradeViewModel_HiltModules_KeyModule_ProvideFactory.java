/*
 * Supplies KeyModule's boolean through a stateless singleton Dagger factory. get() autoboxes the
 * true returned via provide().
 */
package com.gartevia.comic.presentation.upgrade;

import dagger.internal.Factory;

public final class UpgradeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static UpgradeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return UpgradeViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * This holder class is initialised on the first create() call, so the single instance is made
   * lazily, once, and thread-safely by class initialisation.
   */
  private static final class InstanceHolder {
    static final UpgradeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UpgradeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
