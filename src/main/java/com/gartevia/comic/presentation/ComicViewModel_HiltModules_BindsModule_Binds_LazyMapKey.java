/*
 * Names the BindsModule entry's lazy map key as a class-name string; keepFieldType only references
 * the ComicViewModel type.
 */
package com.gartevia.comic.presentation;

public final class ComicViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.gartevia.comic.presentation.ComicViewModel";

  static ComicViewModel keepFieldType;
}
