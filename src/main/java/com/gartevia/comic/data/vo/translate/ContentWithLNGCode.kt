/*
 * Plain pair of a content string and a code string, compared by value.
 */
package com.gartevia.comic.data.vo.translate

data class ContentWithLNGCode(
    val content: String,
    val code: String
)
