/*
 * Gives a RecordPermissionActivity its MediaProjectionIntentHolder: injectMembers takes one from
 * the stored provider and writes it into the activity's intentHolder field through
 * injectIntentHolder.
 */
package com.gartevia.comic.presentation;

import com.gartevia.comic.service.MediaProjectionIntentHolder;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class RecordPermissionActivity_MembersInjector implements MembersInjector<RecordPermissionActivity> {
  private final Provider<MediaProjectionIntentHolder> intentHolderProvider;

  public RecordPermissionActivity_MembersInjector(
      Provider<MediaProjectionIntentHolder> intentHolderProvider) {
    this.intentHolderProvider = intentHolderProvider;
  }

  public static MembersInjector<RecordPermissionActivity> create(
      Provider<MediaProjectionIntentHolder> intentHolderProvider) {
    return new RecordPermissionActivity_MembersInjector(intentHolderProvider);
  }

  @Override
  public void injectMembers(RecordPermissionActivity instance) {
    injectIntentHolder(instance, intentHolderProvider.get());
  }

  /**
   * Assigns the field directly, replacing any earlier holder, and can be used on its own when a
   * holder is already at hand.
   */
  public static void injectIntentHolder(RecordPermissionActivity instance,
      MediaProjectionIntentHolder intentHolder) {
    instance.intentHolder = intentHolder;
  }
}
