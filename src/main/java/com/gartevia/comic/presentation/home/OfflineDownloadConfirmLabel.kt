/*
 * Draws the label of the offline download dialog's confirm button from two flags captured at
 * construction. The label is dimmed to half opacity while a download runs.
 */
package com.gartevia.comic.presentation.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import com.gartevia.comic.R
import com.gartevia.comic.ui.theme.baseBlackColor

internal class OfflineDownloadConfirmLabel(private val downloading: Boolean, private val downloaded: Boolean): Function3<RowScope, Composer, Int, Unit> {
    override operator fun invoke(scope: RowScope, composer: Composer, changes: Int) {
        // When changes is 0b0010000, the mask gives 0b0010000, and a skipping composer jumps to
        // the group end. When changes is 0b0010001, the mask gives 0b0010001, so the label is
        // drawn again.
        if (changes and 0b1010001 != 0b0010000 || !composer.skipping) {
            if (isTraceInProgress()) {
                // The trace section is opened only while tracing is active, and the matching end
                // below is guarded the same way.
                traceEventStart(-456089123, changes, -1, "com.gartevia.comic.presentation.home.HomeScreen.<anonymous>.<anonymous> (HomeScreen.kt:390)")
            }
            // The label is turn_on while downloading and also once downloaded. Only the state that
            // is neither downloading nor downloaded shows download.
            Text(text = if (downloading) {
                stringResource(id = R.string.home_language_offline_turn_on)
            } else if (downloaded) {
                stringResource(id = R.string.home_language_offline_turn_on)
            } else {
                stringResource(id = R.string.home_language_offline_download)
            }, modifier = Modifier.alpha(if (downloading) .5f else 1f), color = baseBlackColor)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

}
