/*
 * Links a sku to its originalSku together with an integer specialHours count.
 */
package com.gartevia.comic.data.vo

data class SpecialOffer(
    val sku: String,
    val originalSku: String,
    val specialHours: Int
) {
}
