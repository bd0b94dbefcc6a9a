/*
 * Keeps one app-wide state for the reward floating button in a producer that starts at IDLE, and
 * updateFloatStatus pushes each new state into it.
 */
package com.gartevia.comic.core.reward

import com.gartevia.foundation.core.producer.MutableProducer
import javax.inject.Inject
import javax.inject.Singleton

/**
 * 管理奖励浮动按钮的展示状态。
 */
@Singleton
class RewardStatusManager @Inject constructor() {
    var rewardStatusProducer: MutableProducer<RewardStatus> = MutableProducer(RewardStatus.IDLE, true)

    fun updateFloatStatus(rewardStatus: RewardStatus) {
        rewardStatusProducer.update(rewardStatus)
    }
}
