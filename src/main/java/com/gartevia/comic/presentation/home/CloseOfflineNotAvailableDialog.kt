/*
 * Click handler that hides the offline-not-available dialog by setting its Compose state flag to
 * false.
 */
package com.gartevia.comic.presentation.home

import androidx.compose.runtime.MutableState

internal class CloseOfflineNotAvailableDialog(private val showOfflineNotAvailableDialog: MutableState<Boolean>): Function0<Unit> {
    override operator fun invoke() {
        showOfflineNotAvailableDialog.value = false
    }

}
