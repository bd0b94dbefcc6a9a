/*
 * Geometry helpers for rectangles: per-axis overlap tests, near-equality, an on-screen test,
 * conversion to and from strings, and merging of bubble regions. expandAndMergeBubbleRegions pads
 * every rect, then joins any pair that satisfies hasMajorOverlap into their bounding box. It
 * repeats until no such pair remains and returns the result sorted by top, then by left.
 */
package com.gartevia.comic.ext

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import com.gartevia.foundation.ext.toPx
import timber.log.Timber
import kotlin.math.abs

// 判断两个矩形在上下边界是否存在重叠
fun Rect.isRectTopBottomInAnother(another: Rect): Boolean {
    // The ranges are inclusive, so edges that merely touch count as overlap. The second check
    // catches the case where this rect's span fully contains the other's.
    if (this.top in another.top..another.bottom || this.bottom in another.top..another.bottom) {
        return true
    }
    if(another.top in this.top..this.bottom || another.bottom in this.top..this.bottom){
        return true
    }
    return false
}

/**
 * All four edges must lie within difference of each other, inclusive.
 */
fun Rect.almostSame(another: Rect, difference: Int): Boolean {
    if(abs(this.left - another.left) <= difference
        && abs(this.right - another.right) <= difference
        && abs(this.top - another.top) <= difference
        && abs(this.bottom - another.bottom) <= difference){
        return true
    }
    return false
}

fun Rect.isRectLeftRightInAnother(another: Rect): Boolean {
    // Same inclusive test as the vertical one, applied to left and right.
    if (this.left in another.left..another.right || this.right in another.left..another.right) {
        return true
    }
    if(another.left in this.left..this.right || another.right in this.left..this.right){
        return true
    }
    return false
}

fun Rect.isInScreen(point: Point): Boolean {
    Timber.d("screen point: $point")
    // Treats point as the far corner of an area starting at the origin: true when the rect
    // overlaps it at all. For example, (-10,-10,5,5) against (100,100) counts, while a rect whose
    // right edge is exactly 0 does not.
    if (right > 0 && bottom > 0
        && top < point.y && left < point.x
    ) {
        return true
    }
    return false
}

fun Rect.toStr(): String {
    return "$left-$top-$right-$bottom"
}

/**
 * Expects the "left-top-right-bottom" form from toStr. Fewer than four parts or non-numeric parts
 * throw. Only a '-' after a digit separates, so "-5-10--2-40" reads as -5, 10, -2, 40.
 */
fun String.toRect(): Rect {
    // The lookbehind splits only on a '-' that follows a digit, keeping minus signs attached to
    // their numbers.
    val list = split(Regex("(?<=\\d)-"))
    return Rect(list[0].toInt(), list[1].toInt(), list[2].toInt(), list[3].toInt())
}

/**
 * Example: (0,0,10,10) against (5,0,100,100) gives an intersection of 50. That is 0.5 of the first
 * area, so it counts even though it is a tiny share of the second.
 */
fun Rect.hasMajorOverlap(another: Rect, minRatio: Float = 0.5f): Boolean {
    if (!Rect.intersects(this, another)) return false

    val interLeft = maxOf(left, another.left)
    val interTop = maxOf(top, another.top)
    val interRight = minOf(right, another.right)
    val interBottom = minOf(bottom, another.bottom)

    if (interRight <= interLeft || interBottom <= interTop) return false

    // The area products are computed as Long so large rects cannot overflow Int.
    val intersectionArea = (interRight - interLeft).toLong() * (interBottom - interTop).toLong()
    val area1 = width().toLong() * height().toLong()
    val area2 = another.width().toLong() * another.height().toLong()

    // Rects with zero or negative area never count as a major overlap.
    if (area1 <= 0L || area2 <= 0L) return false

    // 有一个矩形超过 minRatio 的面积被交集占用，就认为是大面积重叠
    return intersectionArea.toFloat() / area1 >= minRatio
            || intersectionArea.toFloat() / area2 >= minRatio
}

fun List<Rect>.expandAndMergeBubbleRegions(
    context: Context,
    maxWidth: Int,
    maxHeight: Int
): List<Rect> {
    if (isEmpty()) return emptyList()

    // The padding is 5 converted with toPx, and each expanded rect is clamped to 0..maxWidth by
    // 0..maxHeight.
    val paddingPx = 5.toPx(context).toInt()

    val expandedList = this.map { rect ->
        Rect(
            (rect.left - paddingPx).coerceAtLeast(0),
            (rect.top - paddingPx).coerceAtLeast(0),
            (rect.right + paddingPx).coerceAtMost(maxWidth),
            (rect.bottom + paddingPx).coerceAtMost(maxHeight)
        )
    }.toMutableList()

    var merged: Boolean
    // After each merge the scan restarts from the beginning, because the grown box may now overlap
    // rects already passed. The loop ends after a full pass with no merge.
    do {
        merged = false
        outer@ for (i in 0 until expandedList.size) {
            for (j in i + 1 until expandedList.size) {
                val rectA = expandedList[i]
                val rectB = expandedList[j]
                if (rectA.hasMajorOverlap(rectB, minRatio = 0.5f)) {
                    // The union replaces index i and j is removed; since j > i, index i stays
                    // valid.
                    expandedList[i] = Rect(
                        minOf(rectA.left, rectB.left),
                        minOf(rectA.top, rectB.top),
                        maxOf(rectA.right, rectB.right),
                        maxOf(rectA.bottom, rectB.bottom)
                    )
                    expandedList.removeAt(j)
                    merged = true
                    break@outer
                }
            }
        }
    } while (merged)

    // The result is ordered top to bottom, with ties broken left to right.
    return expandedList.sortedWith(compareBy<Rect> { it.top }.thenBy { it.left })
}
