package com.gartevia.comic.presentation.main.book;

// Holds the type and class name behind the lazy class key of the binds module.
public final class BookPageViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * This field holds a typed reference to BookPageViewModel.
   */
  static BookPageViewModel keepFieldType;

  /**
   * Must stay equal to BookPageViewModel's fully qualified name if that class moves.
   */
  public static String lazyClassKeyName = "com.gartevia.comic.presentation.main.book.BookPageViewModel";
}
