/*
 * Computes an anchored adaptive banner size from the window width minus a padding in pixels,
 * converted to dp.
 */
package com.gartevia.comic.core.ads

import android.app.Activity
import android.os.Build
import com.google.android.libraries.ads.mobile.sdk.banner.AdSize

fun getBannerAdSize(activity: Activity, padding: Int): AdSize {
    val adWidth = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val windowMetrics = activity.windowManager.currentWindowMetrics
        windowMetrics.bounds.width()
    } else {
        @Suppress("DEPRECATION")
        activity.windowManager.defaultDisplay.width
    }
    // Pixels become dp by dividing by density and truncating: 1080 px, padding 0 and density 2.75
    // give 392 dp.
    return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
        activity.application,
        ((adWidth - padding) / activity.application.resources.displayMetrics.density).toInt()
    )
}
