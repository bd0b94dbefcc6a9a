/*
 * Passes a new translation option to the manager, which stores it in local config and then updates
 * the shared producer.
 */
package com.gartevia.comic.domain.usecase.translationoption

import com.gartevia.comic.core.translationoption.TranslationOptionManager
import com.gartevia.comic.data.vo.TranslationOption
import javax.inject.Inject

class UpdateTranslationOptionUseCase @Inject constructor(private val translationOptionManager: TranslationOptionManager) {
    fun updateTranslationOption(translationOption: TranslationOption) {
        translationOptionManager.updateTranslationOption(translationOption)
    }
}
