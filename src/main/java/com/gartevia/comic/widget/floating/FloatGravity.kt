/*
 * Three gravity values for floating views: centre, left and right.
 */
package com.gartevia.comic.widget.floating

enum class FloatGravity {
    CENTER,
    LEFT,
    RIGHT
}
