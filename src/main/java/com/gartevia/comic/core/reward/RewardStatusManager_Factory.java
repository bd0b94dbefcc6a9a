/*
 * Creates RewardStatusManager objects with no dependencies. create always returns the same shared
 * factory, while each get() constructs a new manager.
 */
package com.gartevia.comic.core.reward;

import dagger.internal.Factory;

public final class RewardStatusManager_Factory implements Factory<RewardStatusManager> {
  @Override
  public RewardStatusManager get() {
    return newInstance();
  }

  public static RewardStatusManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RewardStatusManager newInstance() {
    return new RewardStatusManager();
  }

  /**
   * The holder's static field is set when the JVM first initializes this class, which happens on
   * the first create() call.
   */
  private static final class InstanceHolder {
    static final RewardStatusManager_Factory INSTANCE = new RewardStatusManager_Factory();
  }
}
