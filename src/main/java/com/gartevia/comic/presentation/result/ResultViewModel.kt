/*
 * Holds the result screen state: a stored popup flag, billing status read from LocalConfig and a
 * LiveData of text blocks. translate groups the blocks by detected language, translates each group
 * at the same time on the IO dispatcher and posts the filled blocks to textList.
 */
package com.gartevia.comic.presentation.result

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.gartevia.comic.core.analytics.Analytics
import com.gartevia.comic.core.config.LocalConfig
import com.gartevia.comic.core.constant.Split
import com.gartevia.comic.core.translate.LanguageIdentifier
import com.gartevia.comic.core.translate.TranslateService
import com.gartevia.comic.data.vo.AITextBlock
import com.gartevia.comic.data.vo.ContentWithLNGCode
import com.gartevia.comic.domain.usecase.translatestatus.GetTranslateStatusUseCase
import com.gartevia.comic.domain.usecase.translatestatus.InsertTranslateStatusUseCase
import com.gartevia.comic.domain.usecase.translatestatus.UpdateTranslateStatusUseCase
import com.gartevia.comic.ext.fillTranslation
import com.gartevia.comic.ext.toContentList
import com.gartevia.comic.ext.toStringList

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import timber.log.Timber

class ResultViewModel @Inject constructor(
    private val localConfig: LocalConfig,
    private val getTranslateStatusUseCase: GetTranslateStatusUseCase,
    private val updateTranslateStatusUseCase: UpdateTranslateStatusUseCase,
    private val insertTranslateStatusUseCase: InsertTranslateStatusUseCase,
) : ViewModel() {
    val textList: MutableLiveData<List<AITextBlock>?> = MutableLiveData()
    /**
     * Read once at construction; setPopupShow updates this copy and the stored value under the
     * same key.
     */
    var isPopupShow: Boolean = localConfig.getBoolean("popupShow", false)
    val isBilling: Boolean
        get() = localConfig.billingStatus.isBilling()

    fun setPopupShow() {
        isPopupShow = true
        localConfig.setBoolean("popupShow", true)
    }

    fun init() {

    }

    fun translate(blockList: List<AITextBlock>) {
        // Logged with the configured languages on the calling thread, before any background work.
        Analytics.logTranslate(localConfig.languageFrom, localConfig.languageTo)
        viewModelScope.launch(Dispatchers.IO) {
            val languageIdentifier = LanguageIdentifier()
            val contentList = blockList.toContentList()
            // A map from language code to that group's content, as it.key and it.value below show.
            val languages = languageIdentifier.identifyLanguages(contentList)
            val list = languages.mapValues {
                // Each group's lines are joined into one string. The separator is
                // Split.SPLIT_LINE_LATIN only when the target code is "la".
                ContentWithLNGCode(
                    content = it.value
                        .toStringList()
                        .joinToString(
                            separator = if (localConfig.languageTo.code == "la") Split.SPLIT_LINE_LATIN else Split.SPLIT_LINE
                        ),
                    languageCode = it.key,
                )
            }
            // One child coroutine for each language group, each with its own TranslateService.
            // Each coroutine posts the whole block list filled from its own translation, so
            // observers may get one update per group, in the order they finish.
            list.forEach { entry ->
                async {
                    Timber.d("LNGCode: ${entry.key} - ${entry.value.content}")
                    val translateService = TranslateService(
                        localConfig,
                        getTranslateStatusUseCase,
                        updateTranslateStatusUseCase,
                        insertTranslateStatusUseCase
                    )
                    val translatedContent = translateService.translate(entry.value)
                    val filledBlocks = blockList.fillTranslation(translatedContent)
                    textList.postValue(filledBlocks)
                }
            }
        }
    }
}
