package com.gartevia.game.presentation

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel

/**
 * State of the rewarded-ad screen: true while the ad is still loading.
 */
class RewardViewModel : ViewModel() {
    var adsLoading by mutableStateOf(true)
}
