/*
 * Sets ComicApplication's appOpenManager field from a provider. It does this either through
 * injectMembers or through the static injectAppOpenManager, which the singleton component calls
 * directly with an instance it has already obtained.
 */
package com.gartevia.comic;

import com.gartevia.comic.core.ads.AppOpenManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Assigns the application's one injected field; it stays unset until injectMembers runs.
 */
public final class ComicApplication_MembersInjector implements MembersInjector<ComicApplication> {
  private final Provider<AppOpenManager> appOpenManagerProvider;

  public ComicApplication_MembersInjector(Provider<AppOpenManager> appOpenManagerProvider) {
    this.appOpenManagerProvider = appOpenManagerProvider;
  }

  public static MembersInjector<ComicApplication> create(
      Provider<AppOpenManager> appOpenManagerProvider) {
    return new ComicApplication_MembersInjector(appOpenManagerProvider);
  }

  @Override
  public void injectMembers(ComicApplication instance) {
    // get runs on every injection, so the provider's scope decides whether instances are shared.
    injectAppOpenManager(instance, appOpenManagerProvider.get());
  }

  public static void injectAppOpenManager(ComicApplication instance, AppOpenManager appOpenManager) {
    instance.appOpenManager = appOpenManager;
  }
}
