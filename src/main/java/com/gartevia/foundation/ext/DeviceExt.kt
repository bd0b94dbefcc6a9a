package com.gartevia.foundation.ext

import android.content.Context
import android.graphics.Point
import android.util.TypedValue
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration

private const val TABLET_MIN_WIDTH_DP = 600

/** True while the window is at least 600dp wide; it follows the window, so it changes with it. */
@Composable
fun isTablet(): Boolean = LocalConfiguration.current.screenWidthDp >= TABLET_MIN_WIDTH_DP

/** True on a device whose smallest screen width is at least 600dp, whatever the orientation. */
@Composable
fun isTabletDevice(): Boolean = LocalConfiguration.current.smallestScreenWidthDp >= TABLET_MIN_WIDTH_DP

/** The full size of the screen in pixels, in the current orientation. */
@Suppress("DEPRECATION")
fun Context.getCurrentScreenSize(): Point {
    val point = Point()
    (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealSize(point)
    return point
}

/** This many dp in pixels. */
fun Int.toPx(context: Context): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), context.resources.displayMetrics)
