/*
 * Called as a function, hands a non-null LanguageVO to the language manager as the book "to"
 * language, adding no checks here.
 */
package com.gartevia.comic.domain.usecase.language

import com.gartevia.comic.core.language.LanguageManager
import com.gartevia.comic.data.vo.LanguageVO
import javax.inject.Inject

class UpdateBookToLanguageUseCase @Inject constructor(private val languageManager: LanguageManager) {
    operator fun invoke(language: LanguageVO) {
        languageManager.updateBookToLanguage(language)
    }
}
