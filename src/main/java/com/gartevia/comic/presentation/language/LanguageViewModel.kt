/*
 * Backs a language picker that chooses a source language from an OCR catalog and a target language
 * from a Google catalog, in either a screen mode or a book mode. The saved-state keys `isFrom` and
 * `languageType` decide which side is being edited and which pair of stored selections is used.
 * After `init()` is called, collectors on the mode's get-use-case flows push each new selection
 * into Compose state on the main thread. `updateLists` then rebuilds the common and full lists.
 * Picks are written back through `updateFromLanguage` and `updateToLanguage`, which also reorder
 * the saved common-language codes.
 */
package com.gartevia.comic.presentation.language

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.gartevia.billing.BillingConfig
import com.gartevia.comic.core.config.LocalConfig
import com.gartevia.comic.core.constant.LanguageConstant
import com.gartevia.comic.data.vo.LanguageVO
import com.gartevia.comic.domain.usecase.billing.GetBillingStatusUseCase
import com.gartevia.comic.domain.usecase.language.GetBookFromLanguageUseCase
import com.gartevia.comic.domain.usecase.language.GetBookToLanguageUseCase
import com.gartevia.comic.domain.usecase.language.GetFromLanguageUseCase
import com.gartevia.comic.domain.usecase.language.GetToLanguageUseCase
import com.gartevia.comic.domain.usecase.language.UpdateBookFromLanguageUseCase
import com.gartevia.comic.domain.usecase.language.UpdateBookToLanguageUseCase
import com.gartevia.comic.domain.usecase.language.UpdateFromLanguageUseCase
import com.gartevia.comic.domain.usecase.language.UpdateToLanguageUseCase
import com.gartevia.comic.domain.usecase.offlinemodels.DownloadModelUseCase
import com.gartevia.comic.domain.usecase.offlinemodels.GetDownloadedModelUseCase
import com.gartevia.comic.domain.usecase.offlinemodels.GetDownloadingModelUseCase
import com.gartevia.comic.presentation.language.navigation.LANGUAGE_TYPE_SCREEN

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

import timber.log.Timber

class LanguageViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val localConfig: LocalConfig,
    private val billingConfig: BillingConfig,
    private val getFromLanguageUseCase: GetFromLanguageUseCase,
    private val getToLanguageUseCase: GetToLanguageUseCase,
    private val getBookFromLanguageUseCase: GetBookFromLanguageUseCase,
    private val getBookToLanguageUseCase: GetBookToLanguageUseCase,
    private val updateFromLanguageUseCase: UpdateFromLanguageUseCase,
    private val updateToLanguageUseCase: UpdateToLanguageUseCase,
    private val updateBookFromLanguageUseCase: UpdateBookFromLanguageUseCase,
    private val updateBookToLanguageUseCase: UpdateBookToLanguageUseCase,
    private val downloadModelUseCase: DownloadModelUseCase,
    private val getDownloadedModelUseCase: GetDownloadedModelUseCase,
    private val getDownloadingModelUseCase: GetDownloadingModelUseCase,
    private val getBillingStatusUseCase: GetBillingStatusUseCase
) : ViewModel() {

    /**
     * Side flag read from navigation arguments: the value 1 selects the source side in
     * `updateLists`, and any other value selects the target side.
     */
    val isFrom = savedStateHandle.getStateFlow("isFrom", 1)

    /**
     * Any value other than `LANGUAGE_TYPE_SCREEN` routes reads and writes to the book use cases.
     */
    private val languageType = savedStateHandle.getStateFlow("languageType", LANGUAGE_TYPE_SCREEN)

    /**
     * Starts from the value held in `billingConfig`; the upstream flow stays collected for 5
     * seconds after the last subscriber leaves.
     */
    val billingStatus = getBillingStatusUseCase().asFlow(true).stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        billingConfig.billingStatus
    )

    /**
     * Seeded synchronously from `localConfig` so the UI has a selection before the use-case flows
     * first emit.
     */
    var fromLanguage by mutableStateOf(localConfig.getLanguageFrom())
    var toLanguage by mutableStateOf(localConfig.getLanguageTo())
    /**
     * Starts as the full OCR catalog; `monitorLanguage` replaces it with a copy that has the
     * current selection moved to the front.
     */
    var fromLanguageList by mutableStateOf<List<LanguageVO>>(LanguageConstant.ocrLanguage.toMutableList())
    var toLanguageList by mutableStateOf<List<LanguageVO>>(LanguageConstant.googleLanguage.toMutableList())
    var commonLanguageList by mutableStateOf<List<LanguageVO>>(emptyList())
    var allLanguageList by mutableStateOf<List<LanguageVO>>(emptyList())
    /**
     * Seeded with the models `localConfig` already records as downloaded, so the first frame does
     * not show them as missing.
     */
    val downloadedModelList = getDownloadedModelUseCase().asFlow(true).stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        localConfig.getDownloadedModels()
    )
    /**
     * Starts empty until the downloading-model flow emits.
     */
    val downloadingModelList = getDownloadingModelUseCase().asFlow(true).stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        emptyList()
    )

    /**
     * Nothing is collected until this is called; the launched collectors live as long as
     * `viewModelScope`.
     */
    fun init() {
        viewModelScope.launch(Dispatchers.IO) {
            // `monitorLanguage` only launches its own coroutines in `viewModelScope` and returns,
            // so `collectLatest` here has nothing pending to cancel on a new mode.
            languageType.collectLatest {
                monitorLanguage()
            }
        }
        viewModelScope.launch(Dispatchers.Main) {
            // Runs on Main because `updateLists` writes Compose snapshot state.
            isFrom.collectLatest {
                updateLists()
            }
        }
    }

    // Common list: saved common languages with the current selection on top; all list: everything else.
    fun updateLists() {
        // Local copies keep one branch working on a single set of values even if the properties
        // change during the rebuild.
        val isFrom = isFrom.value
        val fromLanguage = fromLanguage
        val toLanguage = toLanguage

        if (isFrom == 1) {
            val commonLanguagesFrom = localConfig.getCommonLanguagesFrom()

            // Saved codes absent from the OCR catalog are dropped by `mapNotNull`. Example: saved
            // codes [ja, en] with selection en give [ja, en], then [ja] after removal, then [en,
            // ja]; the all list is the catalog without en and ja.
            val fromLanguageList = commonLanguagesFrom.mapNotNull { language ->
                LanguageConstant.ocrLanguage.find { it.code == language }
            }.toMutableList()
            fromLanguageList.removeAll {
                it.code == fromLanguage.code
            }
            // The current selection is always first, even if it has never been saved as a common
            // language.
            fromLanguageList.add(0, fromLanguage)
            val remainingLanguages = LanguageConstant.ocrLanguage.filterNot {
                fromLanguageList.any { common -> common.code == it.code }
            }.toMutableList()

            this.commonLanguageList = fromLanguageList
            this.allLanguageList = remainingLanguages
        } else {
            val commonLanguagesTo = localConfig.getCommonLanguagesTo()

            // Same rebuild as the source side, but resolved against the Google catalog.
            val toLanguageList = commonLanguagesTo.mapNotNull { language ->
                LanguageConstant.googleLanguage.find { it.code == language }
            }.toMutableList()
            toLanguageList.removeAll {
                it.code == toLanguage.code
            }
            toLanguageList.add(0, toLanguage)
            val remainingLanguages = LanguageConstant.googleLanguage.filterNot {
                toLanguageList.any { common -> common.code == it.code }
            }.toMutableList()

            this.commonLanguageList = toLanguageList
            this.allLanguageList = remainingLanguages
        }
    }

    /**
     * Starts two collectors, one for the source and one for the target, chosen by the current
     * `languageType`.
     */
    private fun monitorLanguage() {
        Timber.d("language type: ${languageType.value}")
        if (languageType.value == LANGUAGE_TYPE_SCREEN) {
            viewModelScope.launch(Dispatchers.IO) {
                getFromLanguageUseCase().asFlow(true).collectLatest {
                    Timber.d("screen from language: $it")
                    // Each emission launches a separate coroutine on Main, because Compose state
                    // must be changed there.
                    viewModelScope.launch(Dispatchers.Main) {
                        fromLanguage = it
                        // Full catalog copy with the new selection moved to index 0; `removeAll`
                        // first stops it from appearing twice.
                        fromLanguageList =
                            LanguageConstant.ocrLanguage.toMutableList().apply {
                                removeAll {
                                    it.code == fromLanguage.code
                                }
                                add(0, fromLanguage)
                            }
                        // Recomputes the common and full lists now that the selection has changed.
                        updateLists()
                    }
                }
            }
            viewModelScope.launch(Dispatchers.IO) {
                getToLanguageUseCase().asFlow(true).collectLatest {
                    Timber.d("screen to language: $it")
                    viewModelScope.launch(Dispatchers.Main) {
                        toLanguage = it
                        toLanguageList =
                            LanguageConstant.googleLanguage.toMutableList().apply {
                                removeAll {
                                    it.code == toLanguage.code
                                }
                                add(0, toLanguage)
                            }
                        updateLists()
                    }
                }
            }
        } else {
            // Book mode follows the same steps but reads the book selections.
            viewModelScope.launch(Dispatchers.IO) {
                getBookFromLanguageUseCase().asFlow(true).collectLatest {
                    Timber.d("book from language: $it")
                    viewModelScope.launch(Dispatchers.Main) {
                        fromLanguage = it
                        fromLanguageList =
                            LanguageConstant.ocrLanguage.toMutableList().apply {
                                removeAll {
                                    it.code == fromLanguage.code
                                }
                                add(0, fromLanguage)
                            }
                        updateLists()
                    }
                }
            }
            viewModelScope.launch(Dispatchers.IO) {
                getBookToLanguageUseCase().asFlow(true).collectLatest {
                    Timber.d("book to language: $it")
                    viewModelScope.launch(Dispatchers.Main) {
                        toLanguage = it
                        toLanguageList =
                            LanguageConstant.googleLanguage.toMutableList().apply {
                                removeAll {
                                    it.code == toLanguage.code
                                }
                                add(0, toLanguage)
                            }
                        updateLists()
                    }
                }
            }
        }
    }

    /**
     * Delegates directly; download progress reaches the UI through `downloadingModelList` and
     * `downloadedModelList`.
     */
    fun downloadModel(languageVO: LanguageVO) {
        downloadModelUseCase(languageVO)
    }

    /**
     * Moves the picked code to the front of the saved common list. Example: [fr, en, ja] with ja
     * picked becomes [ja, fr, en]; a new code is simply prepended. `fromLanguage` is not set here;
     * the UI learns of the change when the matching get flow emits.
     */
    fun updateFromLanguage(languageVO: LanguageVO) {
        val commonLanguagesFrom = localConfig.getCommonLanguagesFrom().toMutableList().apply {
            remove(languageVO.code)
            add(0, languageVO.code)
        }
        localConfig.saveCommonLanguagesFrom(commonLanguagesFrom)
        // The mode read at call time decides which stored selection is overwritten.
        if (languageType.value == LANGUAGE_TYPE_SCREEN) {
            updateFromLanguageUseCase(languageVO)
        } else {
            updateBookFromLanguageUseCase(languageVO)
        }
    }

    /**
     * Same move-to-front for the target side: [de, en] with en picked becomes [en, de]. It then
     * stores the choice for the current mode.
     */
    fun updateToLanguage(languageVO: LanguageVO) {
        val commonLanguagesTo = localConfig.getCommonLanguagesTo().toMutableList().apply {
            remove(languageVO.code)
            add(0, languageVO.code)
        }
        localConfig.saveCommonLanguagesTo(commonLanguagesTo)
        if (languageType.value == LANGUAGE_TYPE_SCREEN) {
            updateToLanguageUseCase(languageVO)
        } else {
            updateBookToLanguageUseCase(languageVO)
        }
    }
}
