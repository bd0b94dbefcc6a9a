package com.gartevia.comic.presentation.main.book;

// Holds the type and class name behind the lazy class key of the key module.
public final class BookPageViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * This field holds a typed reference to BookPageViewModel.
   */
  static BookPageViewModel keepFieldType;

  /**
   * Must stay equal to BookPageViewModel's fully qualified name if that class moves.
   */
  public static String lazyClassKeyName = "com.gartevia.comic.presentation.main.book.BookPageViewModel";
}
