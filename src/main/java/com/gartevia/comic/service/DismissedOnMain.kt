/*
 * Moves to the main thread before touching views, then shows the tap ball only for DISMISSED.
 */
package com.gartevia.comic.service

import com.gartevia.comic.core.reward.RewardStatus

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun FloatService.dismissedOnMain(status: RewardStatus) {
    withContext(Dispatchers.Main){
        showTapBallIfDismissed(status)
    }
}
