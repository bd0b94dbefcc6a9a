package com.gartevia.comic.presentation.home

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.stringResource
import com.gartevia.comic.R
import com.gartevia.comic.ui.theme.baseBlackColor

// Hint text of the "offline not available" dialog.
internal object OfflineNotAvailableHint : Function2<Composer, Int, Unit> {
    /**
     * The trace key here must equal the key registered for offlineNotAvailableHint. The text uses
     * the theme's bodyLarge style.
     */
    override operator fun invoke(composer: Composer, changes: Int) {
        // Skips only when the masked change bits equal 2 and the composer allows skipping.
        // Otherwise the hint text is emitted again.
        if (changes and 0b1011 != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(734134716, changes, -1, "com.gartevia.comic.presentation.home.ComposableSingletons${'$'}HomeScreenKt.lambda-3.<anonymous> (HomeScreen.kt:291)")
            }
            Text(text = stringResource(id = R.string.home_language_offline_not_available_hint), style = MaterialTheme.typography.bodyLarge, color = baseBlackColor)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
