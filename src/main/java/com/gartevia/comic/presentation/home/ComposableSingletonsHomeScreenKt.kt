/*
 * Holds five composable lambdas for the home screen's offline dialogs; each wraps a stateless
 * object, so one instance can be reused across compositions.
 */
package com.gartevia.comic.presentation.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Shared composable lambda instances used by the home screen dialogs.
 */
@Suppress("unused", "UNCHECKED_CAST")
object ComposableSingletonsHomeScreenKt
{
    // The cast narrows the returned lambda to the function type callers invoke: RowScope, Composer
    // and change flags, as button content needs.
    internal val offlineNotAvailableOkLabel: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(-34229452, false, OfflineNotAvailableOkLabel) as Function3<RowScope, Composer, Int, Unit>

    // Icon and hint slots take only Composer and change flags.
    internal val offlineNotAvailableIcon: Function2<Composer, Int, Unit> =
        composableLambdaInstance(66752826, false, OfflineNotAvailableIcon) as Function2<Composer, Int, Unit>

    internal val offlineNotAvailableHint: Function2<Composer, Int, Unit> =
        composableLambdaInstance(734134716, false, OfflineNotAvailableHint) as Function2<Composer, Int, Unit>

    internal val offlineDownloadCancelLabel: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(1427102138, false, OfflineDownloadCancelLabel) as Function3<RowScope, Composer, Int, Unit>

    internal val offlineDownloadIcon: Function2<Composer, Int, Unit> =
        composableLambdaInstance(2098599523, false, OfflineDownloadIcon) as Function2<Composer, Int, Unit>
}
