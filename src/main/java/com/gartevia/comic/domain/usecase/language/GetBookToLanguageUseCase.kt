/*
 * Called as a function, returns the language manager's producer for the current book "to"
 * language; its LanguageVO value is nullable, so readers must handle null.
 */
package com.gartevia.comic.domain.usecase.language

import com.gartevia.comic.core.language.LanguageManager
import com.gartevia.comic.data.vo.LanguageVO
import com.gartevia.foundation.core.producer.MutableProducer
import javax.inject.Inject

class GetBookToLanguageUseCase @Inject constructor(private val languageManager: LanguageManager) {
    operator fun invoke(): MutableProducer<LanguageVO?> {
        return languageManager.getCurrentBookToLanguage()
    }
}
