/*
 * Creates FloatStatusManager objects that take no arguments. create returns one shared factory
 * instance, and each get() builds a new manager through newInstance.
 */
package com.gartevia.comic.core.floatstatus;

import dagger.internal.Factory;

public final class FloatStatusManager_Factory implements Factory<FloatStatusManager> {
  @Override
  public FloatStatusManager get() {
    return newInstance();
  }

  public static FloatStatusManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FloatStatusManager newInstance() {
    return new FloatStatusManager();
  }

  /**
   * The JVM initializes this holder class only on first access, so the shared factory is created
   * once, when create is first called.
   */
  private static final class InstanceHolder {
    static final FloatStatusManager_Factory INSTANCE = new FloatStatusManager_Factory();
  }
}
