package com.gartevia.comic.widget.floating

/**
 * Where a dragged floating view goes when released: it stays (DEFAULT), snaps to the nearer side,
 * or always to the left or right side.
 */
enum class FloatSidePattern {
    DEFAULT,
    AUTO_HORIZONTAL,
    AUTO_LEFT,
    AUTO_RIGHT
}
