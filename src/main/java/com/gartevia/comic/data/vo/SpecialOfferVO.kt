/*
 * Holds an integer saveDiscount next to an original price and a special price, both kept as
 * strings.
 */
package com.gartevia.comic.data.vo

data class SpecialOfferVO (
    val saveDiscount: Int,
    val originalPrice: String,
    val specialPrice: String
)
