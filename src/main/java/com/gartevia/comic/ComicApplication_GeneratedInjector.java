package com.gartevia.comic;

/**
 * Entry point that sets ComicApplication's injected fields from the singleton component.
 */
public interface ComicApplication_GeneratedInjector {
  void injectComicApplication(ComicApplication comicApplication);
}
