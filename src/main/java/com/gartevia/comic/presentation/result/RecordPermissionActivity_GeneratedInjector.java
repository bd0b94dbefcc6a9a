/*
 * Declares the hook Hilt calls to inject a RecordPermissionActivity's fields.
 */
package com.gartevia.comic.presentation.result;

public interface RecordPermissionActivity_GeneratedInjector {
  void injectRecordPermissionActivity(RecordPermissionActivity recordPermissionActivity);
}
