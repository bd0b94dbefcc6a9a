/*
 * Carries the same class-name string key for LanguageViewModel's KeyModule Boolean entry, with a
 * field typed as that view model.
 */
package com.gartevia.comic.presentation.language;

public final class LanguageViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static LanguageViewModel keepFieldType;

  public static String lazyClassKeyName = "com.gartevia.comic.presentation.language.LanguageViewModel";
}
