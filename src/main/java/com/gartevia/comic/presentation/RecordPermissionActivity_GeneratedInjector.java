/*
 * Declares the entry point through which a RecordPermissionActivity instance receives its injected
 * members.
 */
package com.gartevia.comic.presentation;

public interface RecordPermissionActivity_GeneratedInjector {
  void injectRecordPermissionActivity(RecordPermissionActivity recordPermissionActivity);
}
