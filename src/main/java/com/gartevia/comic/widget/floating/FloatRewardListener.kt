/*
 * Choices reported by FloatRewardDialog, one per button, each before it dismisses.
 */
package com.gartevia.comic.widget.floating

interface FloatRewardListener {
    fun onClose()
    fun onWatchAds()
    fun onUpgrade()
}
