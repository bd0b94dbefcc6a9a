/*
 * Tests whether two packed colours are close: each RGB channel must differ by strictly less than
 * difference, and alpha is ignored.
 */
package com.gartevia.comic.ext

fun Int.isSimilarTo(other: Int, difference: Int): Boolean {
    val r1 = (this shr 16) and 0xFF
    val g1 = (this shr 8) and 0xFF
    val b1 = this and 0xFF
    val r2 = (other shr 16) and 0xFF
    val g2 = (other shr 8) and 0xFF
    val b2 = other and 0xFF
    return Math.abs(r1 - r2) < difference &&
            Math.abs(g1 - g2) < difference &&
            Math.abs(b1 - b2) < difference
}
