/*
 * Launches the reward-status check in scope so callers need not suspend.
 */
package com.gartevia.comic.service

import com.gartevia.comic.core.reward.RewardStatus

import kotlinx.coroutines.launch

fun FloatService.onRewardStatus(status: RewardStatus) {
    scope.launch {
        dismissedOnMain(status)
    }
}
