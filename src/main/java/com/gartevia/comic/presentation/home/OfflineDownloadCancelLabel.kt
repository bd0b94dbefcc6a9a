/*
 * Emits the label as a Text from a string resource in the base black colour, wrapped in optional
 * trace events, and skips recomposition when the change flags allow it.
 */
package com.gartevia.comic.presentation.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.stringResource
import com.gartevia.comic.R
import com.gartevia.comic.ui.theme.baseBlackColor

// "Cancel" button label of the offline download dialog.
internal object OfflineDownloadCancelLabel : Function3<RowScope, Composer, Int, Unit> {
    /**
     * Button content is a RowScope lambda. The trace key must equal the key registered for
     * offlineDownloadCancelLabel.
     */
    override operator fun invoke(scope: RowScope, composer: Composer, changes: Int) {
        // Redraws unless the masked flags equal 0b0010000 and the composer is skipping; for
        // example, changes 16 masks to 16 and may skip, while changes 1 masks to 1 and always
        // redraws.
        if (changes and 0b1010001 != 0b0010000 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(1427102138, changes, -1, "com.gartevia.comic.presentation.home.ComposableSingletons${'$'}HomeScreenKt.lambda-4.<anonymous> (HomeScreen.kt:413)")
            }
            Text(text = stringResource(id = R.string.home_language_offline_cancel), color = baseBlackColor)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Skipping reuses this group's previous output instead of emitting the Text again.
            composer.skipToGroupEnd()
        }
    }
}
