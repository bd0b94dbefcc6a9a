/*
 * Compares two bitmaps while ignoring chosen regions. Both comparisons first reject any rectangle
 * that goes outside the receiver. They then paint padded copies of every rectangle black on copies
 * of both bitmaps, so differences inside those regions vanish. sameAs then needs exact equality.
 * isSimilar downsamples to 100×100 and measures the share of near-equal pixels against a
 * threshold.
 */
package com.gartevia.comic.ext

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import com.gartevia.foundation.ext.toPx
import timber.log.Timber

/**
 * Only the edges are checked against the bitmap bounds; an empty list counts as valid.
 */
fun Bitmap.checkValidRect(rectList: List<Rect>): Boolean {
    val sourceWidth = this.width
    val sourceHeight = this.height
    val invalidRectExists = rectList.any { rect ->
        rect.left < 0 || rect.right > sourceWidth || rect.top < 0 || rect.bottom > sourceHeight
    }
    if (invalidRectExists) {
        return false
    }
    return true
}

fun Bitmap.sameAs(context: Context, bitmap: Bitmap, rectList: List<Rect>): Boolean {
    if (!checkValidRect(rectList)) {
        return false
    }

    // Each rect grows by 3 converted with toPx and is clamped to the receiver's size. With a
    // padding of 6, left 2 becomes 0 and right 98 on a 100-wide bitmap becomes 100.
    val padding = 3.toPx(context).toInt()
    val paddedRectList = rectList.map { rect ->
        Rect(
            (rect.left - padding).coerceAtLeast(0),
            (rect.top - padding).coerceAtLeast(0),
            (rect.right + padding).coerceAtMost(this.width),
            (rect.bottom + padding).coerceAtMost(this.height)
        )
    }
    // Masking happens on copies so the callers' bitmaps keep their pixels.
    val thisCopy = this.copy(this.config!!, true)
    val otherCopy = bitmap.copy(bitmap.config!!, true)
    val paint = Paint().apply { color = Color.BLACK }
    val canvas1 = Canvas(thisCopy)
    val canvas2 = Canvas(otherCopy)
    for (rect in paddedRectList) {
        canvas1.drawRect(rect, paint)
        canvas2.drawRect(rect, paint)
    }

    // The platform sameAs compares dimensions, config and pixel data of the masked copies.
    return thisCopy.sameAs(otherCopy)
}

fun Bitmap.isSimilar(
    context: Context,
    other: Bitmap,
    rectList: List<Rect>,
    threshold: Float = 0.95f
): Boolean {
    // Sizes must match because the padded rects, clamped to the receiver, are painted identically
    // on both bitmaps.
    if (this.width != other.width || this.height != other.height) {
        return false
    }

    if (!checkValidRect(rectList)) {
        return false
    }

    val padding = 3.toPx(context).toInt()
    val paddedRectList = rectList.map { rect ->
        Rect(
            (rect.left - padding).coerceAtLeast(0),
            (rect.top - padding).coerceAtLeast(0),
            (rect.right + padding).coerceAtMost(this.width),
            (rect.bottom + padding).coerceAtMost(this.height)
        )
    }
    // A bitmap with a null config is copied as ARGB_8888.
    val thisCopy = this.copy(this.config ?: Bitmap.Config.ARGB_8888, true)
    val otherCopy = other.copy(other.config ?: Bitmap.Config.ARGB_8888, true)
    val paint = Paint().apply { color = Color.BLACK }

    val canvas1 = Canvas(thisCopy)
    val canvas2 = Canvas(otherCopy)
    for (rect in paddedRectList) {
        canvas1.drawRect(rect, paint)
        canvas2.drawRect(rect, paint)
    }
    // Unfiltered scaling to 100×100 gives 10,000 samples whatever the source size or aspect ratio.
    val sampleSize = 100
    val thisSample = Bitmap.createScaledBitmap(thisCopy, sampleSize, sampleSize, false)
    val otherSample = Bitmap.createScaledBitmap(otherCopy, sampleSize, sampleSize, false)

    val thisPixels = IntArray(sampleSize * sampleSize)
    val otherPixels = IntArray(sampleSize * sampleSize)
    thisSample.getPixels(thisPixels, 0, sampleSize, 0, 0, sampleSize, sampleSize)
    otherSample.getPixels(otherPixels, 0, sampleSize, 0, 0, sampleSize, sampleSize)

    var sameCount = 0
    for (i in thisPixels.indices) {
        val thisPixel = thisPixels[i]
        val otherPixel = otherPixels[i]
        // Alpha is ignored; red, green and blue may each differ by up to 10 inclusive. For
        // example, 0xFF102030 and 0xFF1A2A3A differ by exactly 10 per channel and match.
        val isSame =
            thisPixel == otherPixel ||
                    (Math.abs(((thisPixel shr 16) and 0xFF) - ((otherPixel shr 16) and 0xFF)) <= 10 &&
                            Math.abs(((thisPixel shr 8) and 0xFF) - ((otherPixel shr 8) and 0xFF)) <= 10 &&
                            Math.abs((thisPixel and 0xFF) - (otherPixel and 0xFF)) <= 10)
        if (isSame) {
            sameCount++
        }
    }

    // Only the intermediate bitmaps are recycled; the receiver and other stay usable.
    thisSample.recycle()
    otherSample.recycle()
    thisCopy.recycle()
    otherCopy.recycle()

    // For example, 9,600 matching samples give 0.96, which passes the default 0.95 threshold.
    val similarity = sameCount.toFloat() / thisPixels.size
    Timber.d("similarity: $similarity")
    return similarity >= threshold
}
