package com.gartevia.comic.presentation;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of UpgradeActivity, as @AndroidEntryPoint would generate it.
 */
public abstract class Hilt_UpgradeActivity extends HiltComponentActivity {
  @Override
  protected void inject() {
    ((UpgradeActivity_GeneratedInjector) generatedComponent()).injectUpgradeActivity(UnsafeCasts.<UpgradeActivity>unsafeCast(this));
  }
}
