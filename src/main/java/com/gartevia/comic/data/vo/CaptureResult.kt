/*
 * Carries a permission-failure flag, a list of AITextBlock items and an optional bitmap that
 * defaults to null.
 */
package com.gartevia.comic.data.vo

import android.graphics.Bitmap
import com.gartevia.comic.data.vo.translate.AITextBlock

data class CaptureResult(
    val permissionFailed : Boolean,
    val textBlockList : List<AITextBlock>,
    val bitmap : Bitmap?=null
    )
