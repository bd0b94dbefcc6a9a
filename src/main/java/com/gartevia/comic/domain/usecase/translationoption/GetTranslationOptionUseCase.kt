/*
 * Hands out the translation option producer held by the singleton manager, so every reader
 * observes the same instance.
 */
package com.gartevia.comic.domain.usecase.translationoption

import com.gartevia.comic.core.translationoption.TranslationOptionManager
import com.gartevia.comic.data.vo.TranslationOption
import com.gartevia.foundation.core.producer.MutableProducer
import javax.inject.Inject

class GetTranslationOptionUseCase @Inject constructor(private val translationOptionManager: TranslationOptionManager) {
    /**
     * A getter, so the manager's producer is read on each access rather than cached.
     */
    val translationOption: MutableProducer<TranslationOption> get() = translationOptionManager.translationOption
}
