/*
 * Declares the hook Hilt calls to inject a RewardFragment's fields.
 */
package com.gartevia.comic.presentation.result;

public interface RewardFragment_GeneratedInjector {
  void injectRewardFragment(RewardFragment rewardFragment);
}
