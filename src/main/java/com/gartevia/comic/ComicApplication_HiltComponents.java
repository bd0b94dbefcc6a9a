/*
 * Declares one interface for each component level: singleton, activity-retained, activity,
 * ViewModel and service. Each interface gathers the entry points and injectors that the level's
 * implementation must supply. The singleton level builds the retained and service levels, and the
 * retained level builds activities. Giving a new activity or service injected fields means adding
 * its injector here and implementing it in DaggerComicApplication_HiltComponents_SingletonC.
 */
package com.gartevia.comic;

import com.gartevia.comic.presentation.MainActivity_GeneratedInjector;
import com.gartevia.comic.presentation.RecordPermissionActivity_GeneratedInjector;
import com.gartevia.comic.presentation.RewardActivity_GeneratedInjector;
import com.gartevia.comic.presentation.UpgradeActivity_GeneratedInjector;
import com.gartevia.comic.service.FloatService_GeneratedInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The app's Hilt components, as the Hilt processor would declare them: each level lists the entry
 * points and injectors that the hilt-android runtime and the app's classes look up on it.
 * DaggerComicApplication_HiltComponents_SingletonC implements them.
 */
public final class ComicApplication_HiltComponents {
  /**
   * Serves only as a namespace for the nested interfaces.
   */
  private ComicApplication_HiltComponents() {
  }

  /**
   * Besides injecting the application, it must hand out builders for the activity-retained and
   * service components, the two levels directly below it.
   */
  public interface SingletonC extends GeneratedComponent,
      ComicApplication_GeneratedInjector,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint {
  }

  /**
   * Exposes a lifecycle for cleanup when the retained scope ends, and builds the activity
   * components.
   */
  public interface ActivityRetainedC extends ActivityRetainedComponent, GeneratedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
  }

  /**
   * Supplies the activity-level ViewModel factory entry points plus one injector for each of the
   * four activities that have injected fields.
   */
  public interface ActivityC extends ActivityComponent, GeneratedComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      MainActivity_GeneratedInjector,
      RewardActivity_GeneratedInjector,
      UpgradeActivity_GeneratedInjector,
      RecordPermissionActivity_GeneratedInjector {
  }

  /**
   * The factories entry point provides the maps of ViewModel providers keyed by class.
   */
  public interface ViewModelC extends ViewModelComponent, GeneratedComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint {
  }

  /**
   * FloatService is the only class injected at service level.
   */
  public interface ServiceC extends ServiceComponent, GeneratedComponent,
      FloatService_GeneratedInjector {
  }
}
