/*
 * Shows the tap ball only for DISMISSED; other statuses do nothing.
 */
package com.gartevia.comic.service

import com.gartevia.comic.core.reward.RewardStatus

fun FloatService.showTapBallIfDismissed(status: RewardStatus) {
    if (status == RewardStatus.DISMISSED) {
        showTapBall()
    }
}
