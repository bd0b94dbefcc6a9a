/*
 * Keeps the translation language pair and two display flags as Compose state, seeded from
 * LocalConfig when the ViewModel is built. The update methods write a chosen LanguageVO to both
 * the state and LocalConfig, so the choice outlasts the ViewModel. Separately, init copies each
 * value from the float use case's flow into isBubbleShowing.
 */
package com.gartevia.comic.presentation.home.language

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.gartevia.comic.core.config.LocalConfig
import com.gartevia.comic.data.vo.LanguageVO
import com.gartevia.comic.domain.usecase.FloatUseCase

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@HiltViewModel
class LanguageViewModel @Inject constructor(
    val localConfig: LocalConfig,
    private val floatUseCase: FloatUseCase
) : ViewModel() {


    var languageFrom by mutableStateOf(localConfig.languageFrom)
    var languageTo by mutableStateOf(localConfig.languageTo)

    var isBubbleShowing by mutableStateOf(false)
    /**
     * True until the "userGuideChecked" flag is stored as true; a missing key defaults to false,
     * so the dialog shows.
     */
    var shouldShowDialog by mutableStateOf(!localConfig.getBoolean("userGuideChecked", false))


    /**
     * Each call launches another collector in viewModelScope, which lives until the ViewModel is
     * cleared.
     */
    fun init() {
        viewModelScope.launch(Dispatchers.IO) {
            floatUseCase().toFlow(true).collectLatest {
                isBubbleShowing = it
            }
        }
    }

    fun updateTranslateFrom(languageVO: LanguageVO) {
        languageFrom = languageVO
        localConfig.languageFrom = languageVO

    }

    fun updateTranslateTo(languageVO: LanguageVO) {
        languageTo = languageVO
        localConfig.languageTo = languageTo
    }

}
