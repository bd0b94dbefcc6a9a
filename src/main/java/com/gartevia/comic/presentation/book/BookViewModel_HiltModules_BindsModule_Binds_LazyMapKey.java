/*
 * Carries the class-name string key for BookViewModel's BindsModule map entry, plus a field of
 * that view-model type.
 */
package com.gartevia.comic.presentation.book;

public final class BookViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static BookViewModel keepFieldType;

  public static String lazyClassKeyName = "com.gartevia.comic.presentation.book.BookViewModel";
}
