package com.gartevia.comic.widget

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun dismissAfterDelay2(
    visible: MutableState<Boolean>, onDismissRequest: () -> Unit
) {
    visible.value = false
    // If this delay is cancelled, onDismissRequest never runs.
    delay(500)
    onDismissRequest()
}
