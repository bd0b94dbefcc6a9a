/*
 * Holds UpgradeViewModel's fully qualified name as a string, which stands in for the class literal
 * as BindsModule's lazy map key.
 */
package com.gartevia.comic.presentation.upgrade;

public final class UpgradeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.gartevia.comic.presentation.upgrade.UpgradeViewModel";

  static UpgradeViewModel keepFieldType;
}
