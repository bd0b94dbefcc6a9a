/*
 * Keeps the translation option in local config and mirrors it in one producer, seeded from the
 * stored value at construction; updates write the config first, then push the value to the
 * producer.
 */
package com.gartevia.comic.core.translationoption

import com.gartevia.comic.core.config.LocalConfig
import com.gartevia.comic.data.vo.TranslationOption
import com.gartevia.foundation.core.producer.MutableProducer
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TranslationOptionManager @Inject constructor(
    private val localConfig: LocalConfig
) {
    var translationOption: MutableProducer<TranslationOption> = MutableProducer(localConfig.translationOption)
        private set

    fun updateTranslationOption(translationOption: TranslationOption) {
        localConfig.translationOption = translationOption
        this.translationOption.update(translationOption)
    }
}
