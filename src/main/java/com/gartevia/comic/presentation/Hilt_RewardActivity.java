package com.gartevia.comic.presentation;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of RewardActivity, as @AndroidEntryPoint would generate it.
 */
public abstract class Hilt_RewardActivity extends HiltComponentActivity {
  @Override
  protected void inject() {
    ((RewardActivity_GeneratedInjector) generatedComponent()).injectRewardActivity(UnsafeCasts.<RewardActivity>unsafeCast(this));
  }
}
