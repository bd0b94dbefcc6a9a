package com.gartevia.comic.core.config

/**
 * Cloud OCR service rules configuration
 * Controls which users can use cloud OCR and which languages are allowed
 */
data class CloudOcrRules(
    // Pro user rules
    val proUserEnabled: Boolean = true,
    val proUserAllowedLanguages: List<String> = listOf("*"),

    // Free user rules
    val freeUserEnabled: Boolean = true,
    val freeUserAllowedLanguages: List<String> = listOf("ja") // Default: only Japanese
)
