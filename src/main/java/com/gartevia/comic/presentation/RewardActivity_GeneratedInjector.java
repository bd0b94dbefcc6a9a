/*
 * Declares the entry point through which a RewardActivity instance receives its injected members.
 */
package com.gartevia.comic.presentation;

public interface RewardActivity_GeneratedInjector {
  void injectRewardActivity(RewardActivity rewardActivity);
}
