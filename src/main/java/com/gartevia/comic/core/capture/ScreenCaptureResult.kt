/*
 * Holds a list of text blocks together with an optional bitmap.
 */
package com.gartevia.comic.core.capture

import android.graphics.Bitmap
import com.gartevia.comic.data.vo.translate.AITextBlock

data class ScreenCaptureResult(
    val blockList: List<AITextBlock>,
    val bitmap: Bitmap?
)
