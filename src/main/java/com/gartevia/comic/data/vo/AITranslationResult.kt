/*
 * Holds a source text and its translation, both defaulting to empty strings.
 */
package com.gartevia.comic.data.vo

data class AITranslationResult(
    val original: String = "",
    val translation: String = "",
)
