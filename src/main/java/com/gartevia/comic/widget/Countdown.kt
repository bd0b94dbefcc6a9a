/*
 * Shows a CountdownView inside Compose that counts down from time in hours, minutes and seconds;
 * the view is built and started once, in the factory.
 */
package com.gartevia.comic.widget

import android.graphics.Color
import android.view.Gravity
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import cn.iwgang.countdownview.CountdownView
import cn.iwgang.countdownview.DynamicConfig

@Composable
fun CountDown(time: Long, modifier: Modifier = Modifier) {
    AndroidView(
        factory = {
            CountdownView(it).apply {
                // Milliseconds are hidden, so seconds are the smallest unit; digits and suffixes
                // share one colour and one size.
                dynamicShow(
                    DynamicConfig.Builder()
                        .setShowHour(true)
                        .setShowMinute(true)
                        .setShowSecond(true)
                        .setShowMillisecond(false)
                        .setTimeTextBold(true)
                        .setSuffixGravity(Gravity.CENTER)
                        .setTimeTextColor(Color.parseColor("#B2333333"))
                        .setSuffixTextColor(Color.parseColor("#B2333333"))
                        .setTimeTextSize(14f).setSuffixTextSize(14f)
                        .build()
                )
                // With no update block, a new time passed in later does not restart this view.
                start(time)
            }
        },
        modifier = modifier
    )
}
