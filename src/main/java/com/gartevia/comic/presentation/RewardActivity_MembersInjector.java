/*
 * Supplies a RewardActivity with local and remote config, a RewardStatusManager and an AdsManager.
 * The injector stores one provider per dependency. injectMembers resolves them in the order local
 * config, remote config, reward status, ads, and writes each into its matching field through a
 * static assigner.
 */
package com.gartevia.comic.presentation;

import com.gartevia.comic.core.ads.AdsManager;
import com.gartevia.comic.core.config.LocalConfig;
import com.gartevia.comic.core.config.RemoteConfig;
import com.gartevia.comic.core.reward.RewardStatusManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class RewardActivity_MembersInjector implements MembersInjector<RewardActivity> {
  private final Provider<LocalConfig> localConfigProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<RewardStatusManager> rewardStatusManagerProvider;

  private final Provider<AdsManager> adsManagerProvider;

  /**
   * Keeps the providers unresolved, so no dependency is created until injectMembers runs.
   */
  public RewardActivity_MembersInjector(Provider<LocalConfig> localConfigProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<RewardStatusManager> rewardStatusManagerProvider,
      Provider<AdsManager> adsManagerProvider) {
    this.localConfigProvider = localConfigProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.rewardStatusManagerProvider = rewardStatusManagerProvider;
    this.adsManagerProvider = adsManagerProvider;
  }

  public static MembersInjector<RewardActivity> create(Provider<LocalConfig> localConfigProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<RewardStatusManager> rewardStatusManagerProvider,
      Provider<AdsManager> adsManagerProvider) {
    return new RewardActivity_MembersInjector(localConfigProvider, remoteConfigProvider, rewardStatusManagerProvider, adsManagerProvider);
  }

  @Override
  public void injectMembers(RewardActivity instance) {
    injectLocalConfig(instance, localConfigProvider.get());
    injectRemoteConfig(instance, remoteConfigProvider.get());
    injectRewardStatusManager(instance, rewardStatusManagerProvider.get());
    injectAdsManager(instance, adsManagerProvider.get());
  }

  public static void injectLocalConfig(RewardActivity instance, LocalConfig localConfig) {
    instance.localConfig = localConfig;
  }

  public static void injectRemoteConfig(RewardActivity instance, RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  /**
   * Like the other assigners, writes the field directly and overwrites any previous value, so it
   * can also set this one dependency alone.
   */
  public static void injectRewardStatusManager(RewardActivity instance,
      RewardStatusManager rewardStatusManager) {
    instance.rewardStatusManager = rewardStatusManager;
  }

  public static void injectAdsManager(RewardActivity instance, AdsManager adsManager) {
    instance.adsManager = adsManager;
  }
}
