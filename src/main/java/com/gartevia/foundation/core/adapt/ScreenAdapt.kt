package com.gartevia.foundation.core.adapt

import android.app.Activity
import android.content.res.Resources
import android.util.DisplayMetrics

/**
 * Screen-density adaptation: on phones the activity's density is scaled so that the shorter side
 * of the screen is [DESIGN_WIDTH_DP] dp wide; tablets (smallest width >= 600dp) keep the system
 * density. It always starts from the system metrics, so applying it again changes nothing.
 */
object ScreenAdapt {
    private const val DESIGN_WIDTH_DP = 360f
    private const val TABLET_MIN_WIDTH_DP = 600

    fun setCustomDensity(activity: Activity) {
        val systemMetrics = Resources.getSystem().displayMetrics
        val configuration = activity.resources.configuration
        val targetDensity = if (configuration.smallestScreenWidthDp >= TABLET_MIN_WIDTH_DP) {
            systemMetrics.density
        } else {
            minOf(systemMetrics.widthPixels, systemMetrics.heightPixels) / DESIGN_WIDTH_DP
        }
        val metrics = activity.resources.displayMetrics
        metrics.density = targetDensity
        @Suppress("DEPRECATION")
        metrics.scaledDensity = targetDensity * configuration.fontScale
        metrics.densityDpi = (targetDensity * DisplayMetrics.DENSITY_DEFAULT).toInt()
    }
}
