/*
 * Supplies MediaProjectionIntentHolder through a stateless singleton factory. create() hands out
 * the one shared factory, while each get() builds a new holder with the no-argument constructor.
 */
package com.gartevia.comic.service;

import dagger.internal.Factory;

public final class MediaProjectionIntentHolder_Factory implements Factory<MediaProjectionIntentHolder> {
  @Override
  public MediaProjectionIntentHolder get() {
    return newInstance();
  }

  public static MediaProjectionIntentHolder_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MediaProjectionIntentHolder newInstance() {
    return new MediaProjectionIntentHolder();
  }

  private static final class InstanceHolder {
    static final MediaProjectionIntentHolder_Factory INSTANCE = new MediaProjectionIntentHolder_Factory();
  }
}
