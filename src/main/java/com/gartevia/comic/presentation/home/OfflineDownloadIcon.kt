package com.gartevia.comic.presentation.home

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.gartevia.comic.R
import com.gartevia.comic.ui.theme.greenColor

// Offline icon shown in the offline download dialog.
internal object OfflineDownloadIcon : Function2<Composer, Int, Unit> {
    /**
     * The trace key here must equal the key registered for offlineDownloadIcon. If the icon in
     * offlineNotAvailableIcon changes, this one should change with it.
     */
    override operator fun invoke(composer: Composer, changes: Int) {
        // Skips only when the masked change bits equal 2 and the composer allows skipping.
        // Otherwise the icon is emitted again.
        if (changes and 0b1011 != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(2098599523, changes, -1, "com.gartevia.comic.presentation.home.ComposableSingletons${'$'}HomeScreenKt.lambda-5.<anonymous> (HomeScreen.kt:326)")
            }
            Icon(painter = painterResource(id = R.drawable.ic_offline), modifier = Modifier.size(24.dp), contentDescription = "offline", tint = greenColor)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
