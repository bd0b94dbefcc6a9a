package com.gartevia.comic.widget

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun dismissAfterDelay3(
    visible: MutableState<Boolean>, onDismissRequest: () -> Unit
) {
    // Visibility drops immediately, and the dismiss callback follows 500 ms later.
    visible.value = false
    delay(500)
    onDismissRequest()
}
