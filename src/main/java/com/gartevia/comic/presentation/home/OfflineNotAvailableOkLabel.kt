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

// "OK" button label of the offline dialog.
internal object OfflineNotAvailableOkLabel : Function3<RowScope, Composer, Int, Unit> {
    /**
     * Button content is a RowScope lambda, so this takes three arguments. The trace key must equal
     * the key given to composableLambdaInstance for offlineNotAvailableOkLabel.
     */
    override operator fun invoke(scope: RowScope, composer: Composer, changes: Int) {
        // Skips only when the masked change bits equal 0b0010000 and the composer allows skipping.
        // Otherwise the label is emitted again.
        if (changes and 0b1010001 != 0b0010000 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-34229452, changes, -1, "com.gartevia.comic.presentation.home.ComposableSingletons${'$'}HomeScreenKt.lambda-1.<anonymous> (HomeScreen.kt:306)")
            }
            Text(text = stringResource(id = R.string.home_language_offline_ok), color = baseBlackColor)
            // Closes the trace section only if tracing is active, matching the guarded start
            // above.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
