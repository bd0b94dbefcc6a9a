/*
 * Gives each subclass activity its own component, created lazily on first request. It runs the
 * subclass's inject() once, from the context-available callback that ComponentActivity fires
 * during creation. onCreate ties the manager's saved-state holder to this activity and fills in
 * its extras when the holder is invalid. onDestroy clears that holder again.
 */
package com.gartevia.comic.presentation;

import android.os.Bundle;
import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * What @AndroidEntryPoint generates for every ComponentActivity, shared by the Hilt_* bases: the
 * activity component, field injection as soon as a context is available, and Hilt's ViewModel
 * factory. Each Hilt_* base only names its own injector in inject().
 */
public abstract class HiltComponentActivity extends ComponentActivity implements GeneratedComponentManagerHolder {
  private SavedStateHandleHolder savedStateHandleHolder;

  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  protected HiltComponentActivity() {
    super();
    // The listener runs inside ComponentActivity.onCreate, so the fields are set once the
    // subclass's call to super.onCreate returns. The flag keeps a repeated callback from injecting
    // twice.
    addOnContextAvailableListener(context -> {
      if (!injected) {
        injected = true;
        inject();
      }
    });
  }

  protected abstract void inject();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Only an application that has a component manager can supply the activity component.
    // Otherwise the holder stays null, and onDestroy skips clearing it.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking on the volatile field lets later calls skip the lock. The second
    // check inside the lock keeps two threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
