/*
 * Called as a function, hands a non-null LanguageVO to the language manager as the "from"
 * language, adding no checks of its own.
 */
package com.gartevia.comic.domain.usecase.language

import com.gartevia.comic.core.language.LanguageManager
import com.gartevia.comic.data.vo.LanguageVO
import javax.inject.Inject

class UpdateFromLanguageUseCase @Inject constructor(private val languageManager: LanguageManager) {
    operator fun invoke(language: LanguageVO) {
        languageManager.updateFromLanguage(language)
    }
}
