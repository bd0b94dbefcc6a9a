/*
 * Injects a RewardStatusManager into an UpgradeActivity: injectMembers fetches it from the
 * provider held since construction and assigns it through injectRewardStatusManager.
 */
package com.gartevia.comic.presentation;

import com.gartevia.comic.core.reward.RewardStatusManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class UpgradeActivity_MembersInjector implements MembersInjector<UpgradeActivity> {
  private final Provider<RewardStatusManager> rewardStatusManagerProvider;

  public UpgradeActivity_MembersInjector(Provider<RewardStatusManager> rewardStatusManagerProvider) {
    this.rewardStatusManagerProvider = rewardStatusManagerProvider;
  }

  public static MembersInjector<UpgradeActivity> create(
      Provider<RewardStatusManager> rewardStatusManagerProvider) {
    return new UpgradeActivity_MembersInjector(rewardStatusManagerProvider);
  }

  @Override
  public void injectMembers(UpgradeActivity instance) {
    // The manager is requested anew for each injection; whether two activities share one instance
    // depends on the provider's scope.
    injectRewardStatusManager(instance, rewardStatusManagerProvider.get());
  }

  public static void injectRewardStatusManager(UpgradeActivity instance,
      RewardStatusManager rewardStatusManager) {
    instance.rewardStatusManager = rewardStatusManager;
  }
}
