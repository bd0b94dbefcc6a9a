package com.gartevia.comic.presentation;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of MainActivity, as @AndroidEntryPoint would generate it.
 */
public abstract class Hilt_MainActivity extends HiltComponentActivity {
  @Override
  protected void inject() {
    ((MainActivity_GeneratedInjector) generatedComponent()).injectMainActivity(UnsafeCasts.<MainActivity>unsafeCast(this));
  }
}
