/*
 * Declares the suspending translation contract that GoogleTranslator implements.
 */
package com.gartevia.comic.core.translate

import com.gartevia.comic.data.vo.translate.AITranslation

interface IGoogleTranslator {
    suspend fun translate(to: String, content: String): AITranslation
}
