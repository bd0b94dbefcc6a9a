/*
 * Creates the service's component manager on first request and injects the subclass's fields once,
 * at the start of onCreate.
 */
package com.gartevia.comic.service;

import android.app.Service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of FloatService, as @AndroidEntryPoint would generate it: the fields are injected in
 * onCreate, before the subclass's onCreate runs.
 */
public abstract class Hilt_FloatService extends Service implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }

  @Override
  public final ServiceComponentManager componentManager() {
    // Double-checked locking on the volatile field builds the manager only once, even if two
    // threads ask at the same time. Later calls skip the lock.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ServiceComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected void inject() {
    // The flag makes repeated calls to inject() do nothing, so the fields are never set twice.
    if (!injected) {
      injected = true;
      ((FloatService_GeneratedInjector) generatedComponent())
          .injectFloatService(UnsafeCasts.<FloatService>unsafeCast(this));
    }
  }
}
