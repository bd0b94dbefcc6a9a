/*
 * Click handler that hides the offline download dialog by clearing its Compose state flag.
 */
package com.gartevia.comic.presentation.home

import androidx.compose.runtime.MutableState

internal class CloseOfflineDownloadDialog(private val showOfflineNotDownloadDialog: MutableState<Boolean>): Function0<Unit> {
    override operator fun invoke() {
        showOfflineNotDownloadDialog.value = false
    }

}
