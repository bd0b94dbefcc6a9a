/*
 * Declares the hook Hilt calls to inject a ResultActivity's fields.
 */
package com.gartevia.comic.presentation.result;

public interface ResultActivity_GeneratedInjector {
  void injectResultActivity(ResultActivity resultActivity);
}
