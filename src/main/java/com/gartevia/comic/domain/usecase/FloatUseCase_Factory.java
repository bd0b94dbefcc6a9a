/*
 * Dagger factory for FloatUseCase, which takes no dependencies, so all callers of create() share
 * one factory instance.
 */
package com.gartevia.comic.domain.usecase;

import dagger.internal.Factory;

public final class FloatUseCase_Factory implements Factory<FloatUseCase> {
  @Override
  public FloatUseCase get() {
    return newInstance();
  }

  public static FloatUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FloatUseCase newInstance() {
    return new FloatUseCase();
  }

  /**
   * The JVM initializes this holder only on first access, making the shared instance lazy and
   * thread-safe.
   */
  private static final class InstanceHolder {
    private static final FloatUseCase_Factory INSTANCE = new FloatUseCase_Factory();
  }
}
