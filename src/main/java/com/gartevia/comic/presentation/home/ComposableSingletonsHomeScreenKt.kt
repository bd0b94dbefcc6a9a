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
    // Each key must match the traceEventStart key inside its object. Held as object vals, each
    // lambda is created once and then reused on every composition.
    internal val `lambda-1`: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(-34229452, false, ComposableSingletonsHomeScreenKt1) as Function3<RowScope, Composer, Int, Unit>

    internal val `lambda-2`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(66752826, false, ComposableSingletonsHomeScreenKt2) as Function2<Composer, Int, Unit>

    internal val `lambda-3`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(734134716, false, ComposableSingletonsHomeScreenKt3) as Function2<Composer, Int, Unit>

    internal val `lambda-4`: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(1427102138, false, ComposableSingletonsHomeScreenKt4) as Function3<RowScope, Composer, Int, Unit>

    internal val `lambda-5`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(2098599523, false, ComposableSingletonsHomeScreenKt5) as Function2<Composer, Int, Unit>
}
