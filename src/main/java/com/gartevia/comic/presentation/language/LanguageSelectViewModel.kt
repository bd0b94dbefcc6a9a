/*
 * Keeps the source and target language choices as Compose state, seeded from LocalConfig, and
 * writes each new choice back to LocalConfig. The two option lists are built once, at
 * construction.
 */
package com.gartevia.comic.presentation.language

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel

import com.gartevia.comic.core.config.LocalConfig
import com.gartevia.comic.core.constant.LanguageConstant
import com.gartevia.comic.data.vo.LanguageVO

import javax.inject.Inject

class LanguageSelectViewModel @Inject constructor(
    private val localConfig: LocalConfig
) : ViewModel() {
    var selectedFromLanguageVO by mutableStateOf(localConfig.languageFrom)
    var selectedToLanguageVO by mutableStateOf(localConfig.languageTo)
    /**
     * Removes every entry whose code matches the saved source language and puts the saved one at
     * index 0, so it appears once and first; later selections do not reorder the list.
     */
    var fromLanguageList: List<LanguageVO> = LanguageConstant.Language.languageFrom.toMutableList().apply {
        removeAll { it.code == selectedFromLanguageVO.code }
        add(0, selectedFromLanguageVO)
    }
    var toLanguageList: List<LanguageVO> = LanguageConstant.Language.language.toMutableList().apply {
        removeAll { it.code == selectedToLanguageVO.code }
        add(0, selectedToLanguageVO)
    }

    /**
     * Updates the Compose state and the stored config together.
     */
    fun setLanguageFrom(languageVO: LanguageVO) {
        selectedFromLanguageVO = languageVO
        localConfig.languageFrom = languageVO
    }

    fun setLanguageTo(languageVO: LanguageVO) {
        selectedToLanguageVO = languageVO
        localConfig.languageTo = languageVO
    }
}
