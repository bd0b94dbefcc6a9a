/*
 * Produces Shooter objects from a single MediaProjectionIntentHolder provider. Each get() asks the
 * provider for the holder and passes it to newInstance, which calls the constructor, so each call
 * builds a new Shooter.
 */
package com.gartevia.comic.core.capture;

import com.gartevia.comic.service.MediaProjectionIntentHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class Shooter_Factory implements Factory<Shooter> {
  private final Provider<MediaProjectionIntentHolder> intentHolderProvider;

  public Shooter_Factory(Provider<MediaProjectionIntentHolder> intentHolderProvider) {
    this.intentHolderProvider = intentHolderProvider;
  }

  @Override
  public Shooter get() {
    // The holder is fetched on every call rather than once in the constructor, so a provider that
    // returns a shared holder gives all Shooters the same one.
    return newInstance(intentHolderProvider.get());
  }

  public static Shooter_Factory create(
      Provider<MediaProjectionIntentHolder> intentHolderProvider) {
    return new Shooter_Factory(intentHolderProvider);
  }

  public static Shooter newInstance(MediaProjectionIntentHolder intentHolder) {
    return new Shooter(intentHolder);
  }
}
