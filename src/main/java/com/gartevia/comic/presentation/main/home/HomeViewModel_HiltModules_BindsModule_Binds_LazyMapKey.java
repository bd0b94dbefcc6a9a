package com.gartevia.comic.presentation.main.home;

// Holds the type and class name behind the lazy class key of the binds module.
public final class HomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * This field holds a typed reference to HomeViewModel.
   */
  static HomeViewModel keepFieldType;

  /**
   * Must stay equal to HomeViewModel's fully qualified name if that class moves.
   */
  public static String lazyClassKeyName = "com.gartevia.comic.presentation.main.home.HomeViewModel";
}
