/*
 * The three display states of the reward floating button.
 */
package com.gartevia.comic.core.reward

enum class RewardStatus {
    IDLE,
    SHOWING,
    DISMISSED
}
