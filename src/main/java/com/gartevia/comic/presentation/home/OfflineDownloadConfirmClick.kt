/*
 * Handles the confirm tap of the offline download dialog: when the models are downloaded it turns
 * on offline mode and closes the dialog, otherwise it starts the missing model downloads.
 */
package com.gartevia.comic.presentation.home

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.gartevia.comic.data.vo.LanguageVO

/**
 * downloaded and downloading are fixed when this is built, while the State arguments are read on
 * each tap.
 */
internal class OfflineDownloadConfirmClick(private val downloaded: Boolean, private val viewModel: HomeViewModel, private val downloading: Boolean, private val showOfflineNotDownloadDialog: MutableState<Boolean>, private val fromDownloaded: State<Boolean>, private val languageFrom: State<LanguageVO?>, private val toDownloaded: State<Boolean>, private val languageTo: State<LanguageVO?>): Function0<Unit> {
    override operator fun invoke() {
        if (downloaded) {
            viewModel.updateOfflineMode(true)
            showOfflineNotDownloadDialog.value = false
        } else {
            // A tap during a download does nothing, and the dialog stays open after downloads
            // start.
            if (downloading) return
            // Both models may start downloading in one tap.
            if (!fromDownloaded.value) {
                viewModel.downloadModel(languageFrom.value!!)
            }
            if (!toDownloaded.value) {
                viewModel.downloadModel(languageTo.value!!)
            }
        }
    }

}
