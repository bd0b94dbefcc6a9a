/*
 * Describes a language by name, code and nameInCountry; offlineAvailable defaults to false, and
 * nameInCurrentRegion is mutable and starts empty.
 */
package com.gartevia.comic.data.vo

data class LanguageVO(
    val name: String,
    val code: String,
    val nameInCountry: String,
    val offlineAvailable: Boolean = false,
    var nameInCurrentRegion: String = "",
)
