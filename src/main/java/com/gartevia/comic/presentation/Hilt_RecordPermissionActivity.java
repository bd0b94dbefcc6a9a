package com.gartevia.comic.presentation;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of RecordPermissionActivity, as @AndroidEntryPoint would generate it.
 */
public abstract class Hilt_RecordPermissionActivity extends HiltComponentActivity {
  @Override
  protected void inject() {
    ((RecordPermissionActivity_GeneratedInjector) generatedComponent()).injectRecordPermissionActivity(UnsafeCasts.<RecordPermissionActivity>unsafeCast(this));
  }
}
