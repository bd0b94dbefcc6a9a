package com.gartevia.comic.service;

import android.content.Context;
import android.content.Intent;

import com.gartevia.comic.presentation.RecordPermissionActivity;

/**
 * Holds the screen-capture consent intent. One instance is shared by the home page, FloatService,
 * Shooter and RecordPermissionActivity. Written in Java so that Kotlin callers can use both
 * {@code mediaProjectionIntent} and {@code setMediaProjectionIntent(..)}.
 */
public class MediaProjectionIntentHolder {
  private Intent mediaProjectionIntent;

  public Intent getMediaProjectionIntent() {
    return mediaProjectionIntent;
  }

  public void setMediaProjectionIntent(Intent mediaProjectionIntent) {
    this.mediaProjectionIntent = mediaProjectionIntent;
  }

  /**
   * Asks the user for capture consent again. RecordPermissionActivity stores the answer here and
   * sends START_FOR_UPDATE_INTENT back to FloatService.
   */
  public void prepareMediaProjection(Context context) {
    context.startActivity(new Intent(context, RecordPermissionActivity.class)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
  }

  /**
   * Sets up the service's shooter with the intent held now.
   */
  public boolean initShooter(Context context) {
    return CaptureInitSucceedKt.captureInitSucceed((FloatService) context);
  }
}
