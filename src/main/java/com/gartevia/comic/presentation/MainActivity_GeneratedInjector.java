/*
 * Declares the entry point through which a MainActivity instance receives its injected members.
 */
package com.gartevia.comic.presentation;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
