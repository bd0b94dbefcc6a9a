/*
 * Same key name as the BindsModule counterpart, here for KeyModule's entry. Both strings must stay
 * equal to UpgradeViewModel's real name.
 */
package com.gartevia.comic.presentation.upgrade;

public final class UpgradeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.gartevia.comic.presentation.upgrade.UpgradeViewModel";

  static UpgradeViewModel keepFieldType;
}
