/*
 * Renders translated text onto a copy of a bitmap. For each block with non-blank text and a
 * positive-size box, it paints the box white, then draws the text centred inside it at the largest
 * font size that fits. buildStaticLayout builds the wrapped, centre-aligned layouts. The same
 * layouts are used to measure candidate sizes and to draw the final text, so measurement and
 * drawing always agree.
 */
package com.gartevia.comic.ext

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import com.gartevia.comic.data.vo.translate.AITextBlock

fun Bitmap.drawTextToBitmap(textBlockList: List<AITextBlock>): Bitmap {
    // Drawing happens on this ARGB_8888 mutable copy, which is what gets returned; the receiver
    // bitmap is never drawn on.
    val mutableBitmap = this.copy(Bitmap.Config.ARGB_8888, true)
    val canvas = Canvas(mutableBitmap)
    val textPaint = TextPaint().apply {
        color = Color.BLACK
        isAntiAlias = true
    }
    textBlockList.forEach { entry ->
        val rect = entry.rect
        val translateText = entry.translateText
        if (translateText.isNullOrBlank()) {
            return@forEach
        }

        val boxLeft = rect.left
        val boxTop = rect.top
        val boxWidth = rect.width()
        val boxHeight = rect.height()
        // A block with an empty or inverted box is skipped entirely: its area is neither whitened
        // nor drawn on.
        if (boxWidth <= 0 || boxHeight <= 0) {
            return@forEach
        }

        // Binary search between 8px and the box height, stopping once the range is 0.5px wide.
        // Example, a 40px box: mid is 24, and if that layout fits, low becomes 24, otherwise high
        // becomes 24.
        var low = 8f
        var high = boxHeight.toFloat()
        var bestFontSize = low
        var bestLayout: StaticLayout? = null

        // 二分查找能放进识别框的最大字号
        while (high - low > 0.5f) {
            val mid = (low + high) / 2f
            textPaint.textSize = mid
            val layout = buildStaticLayout(
                text = translateText,
                paint = textPaint,
                width = boxWidth
            )
            if (layout.height <= boxHeight) {
                bestFontSize = mid
                bestLayout = layout
                low = mid
            } else {
                high = mid
            }
        }

        textPaint.textSize = bestFontSize
        // bestLayout stays null when no tested size fit, or when the box is 8.5px tall or less so
        // the loop never ran; the text is then laid out at 8px.
        val finalLayout = bestLayout ?: buildStaticLayout(
            text = translateText,
            paint = textPaint,
            width = boxWidth
        )
        val startX = boxLeft.toFloat()
        val startY = boxTop.toFloat()
        // When even the 8px layout is taller than the box, this offset is negative and the text
        // starts above the box top.
        val offsetY = (boxHeight - finalLayout.height) / 2f //文字在识别框内垂直居中

        // The white fill covers the original lettering. The shared paint goes back to black
        // afterwards so the text layout draws in black.
        textPaint.color = Color.WHITE
        canvas.drawRect(
            startX,
            startY,
            startX + boxWidth,
            startY + boxHeight,
            textPaint
        )
        textPaint.color = Color.BLACK

        // Save and restore keep each block's translation from adding onto the next block's.
        canvas.save()
        canvas.translate(startX, startY + offsetY)
        finalLayout.draw(canvas)
        canvas.restore()
    }
    return mutableBitmap
}

/**
 * includePad is false and the line spacing is plain, so the layout height is just the line
 * heights, which is what the fit test compares with the box height.
 */
private fun buildStaticLayout(
    text: String,
    paint: TextPaint,
    width: Int
): StaticLayout {
    return StaticLayout.Builder.obtain(text, 0, text.length, paint, width)
        .setAlignment(Layout.Alignment.ALIGN_CENTER)
        .setLineSpacing(0f, 1f)
        .setIncludePad(false)
        .build()
}
