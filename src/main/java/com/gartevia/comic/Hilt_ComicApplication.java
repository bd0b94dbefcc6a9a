/*
 * Builds the app-wide singleton component through a component manager, giving this application to
 * the builder as its context module. It then injects the subclass's fields once.
 */
package com.gartevia.comic;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of ComicApplication, as @HiltAndroidApp would generate it: it owns the singleton
 * component and injects the application's fields in onCreate, before the subclass runs.
 */
public abstract class Hilt_ComicApplication extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  /**
   * The lambda is handed to the manager as a supplier, and the manager calls it to build the
   * component.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(
      () -> DaggerComicApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_ComicApplication.this))
          .build());

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    // The flag turns any later call into a no-op, so the subclass's fields are injected at most
    // once.
    if (!injected) {
      injected = true;
      ((ComicApplication_GeneratedInjector) generatedComponent())
          .injectComicApplication(UnsafeCasts.<ComicApplication>unsafeCast(this));
    }
  }
}
