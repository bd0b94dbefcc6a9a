/*
 * Builds ScreenCapture objects for Dagger from one Context provider. The Context is fetched only
 * when get() runs, and each call returns a newly constructed ScreenCapture.
 */
package com.gartevia.comic.core.screencapture;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScreenCapture_Factory implements Factory<ScreenCapture> {
  private final Provider<Context> contextProvider;

  public ScreenCapture_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ScreenCapture get() {
    return newInstance(contextProvider.get());
  }

  public static ScreenCapture_Factory create(Provider<Context> contextProvider) {
    return new ScreenCapture_Factory(contextProvider);
  }

  /**
   * Builds a ScreenCapture directly from a Context the caller already has.
   */
  public static ScreenCapture newInstance(Context context) {
    return new ScreenCapture(context);
  }
}
