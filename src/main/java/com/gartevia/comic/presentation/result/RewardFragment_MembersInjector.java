/*
 * Fills a RewardFragment's localConfig and remoteConfig fields: injectMembers draws one value from
 * each provider, local first, and passes each to its static setter, which assigns the field
 * directly.
 */
package com.gartevia.comic.presentation.result;

import com.gartevia.comic.core.config.LocalConfig;
import com.gartevia.comic.core.config.RemoteConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RewardFragment_MembersInjector implements MembersInjector<RewardFragment> {
  private final Provider<LocalConfig> localConfigProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  public RewardFragment_MembersInjector(Provider<LocalConfig> localConfigProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    this.localConfigProvider = localConfigProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  public static MembersInjector<RewardFragment> create(Provider<LocalConfig> localConfigProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    return new RewardFragment_MembersInjector(localConfigProvider, remoteConfigProvider);
  }

  /**
   * If the remote provider throws, localConfig has already been set and stays set.
   */
  @Override
  public void injectMembers(RewardFragment instance) {
    injectLocalConfig(instance, localConfigProvider.get());
    injectRemoteConfig(instance, remoteConfigProvider.get());
  }

  /**
   * Direct field writes require both fields to stay non-private and visible in this package;
   * values, null included, are stored as given.
   */
  public static void injectLocalConfig(RewardFragment instance, LocalConfig localConfig) {
    instance.localConfig = localConfig;
  }

  public static void injectRemoteConfig(RewardFragment instance, RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }
}
