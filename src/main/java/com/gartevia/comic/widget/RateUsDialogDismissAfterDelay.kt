package com.gartevia.comic.widget

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun dismissAfterDelay(
    visible: MutableState<Boolean>, onDismissRequest: () -> Unit
) {
    visible.value = false
    // The callback waits 500 ms after hiding; cancelling here skips onDismissRequest entirely.
    delay(500)
    onDismissRequest()
}
