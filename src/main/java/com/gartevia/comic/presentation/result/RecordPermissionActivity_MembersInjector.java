/*
 * Fills RecordPermissionActivity's screenCapture field: injectMembers takes a ScreenCapture from
 * the provider on each call and hands it to the static injectScreenCapture, which assigns it
 * directly.
 */
package com.gartevia.comic.presentation.result;

import com.gartevia.comic.core.screencapture.ScreenCapture;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecordPermissionActivity_MembersInjector implements MembersInjector<RecordPermissionActivity> {
  private final Provider<ScreenCapture> screenCaptureProvider;

  public RecordPermissionActivity_MembersInjector(Provider<ScreenCapture> screenCaptureProvider) {
    this.screenCaptureProvider = screenCaptureProvider;
  }

  public static MembersInjector<RecordPermissionActivity> create(
      Provider<ScreenCapture> screenCaptureProvider) {
    return new RecordPermissionActivity_MembersInjector(screenCaptureProvider);
  }

  @Override
  public void injectMembers(RecordPermissionActivity instance) {
    injectScreenCapture(instance, screenCaptureProvider.get());
  }

  /**
   * Writes the field directly, so screenCapture must stay non-private and reachable from this
   * package; the value is stored as given, null included.
   */
  public static void injectScreenCapture(RecordPermissionActivity instance,
      ScreenCapture screenCapture) {
    instance.screenCapture = screenCapture;
  }
}
