/*
 * Registers the home destination in a navigation graph and passes the caller's language, upgrade
 * and help callbacks straight through to the home route composable.
 */
package com.gartevia.comic.presentation.home.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.gartevia.comic.presentation.home.HomeRoute

/**
 * Route string under which the home destination is registered below.
 */
const val HOME_ROUTE = "home"

fun NavGraphBuilder.homeScreen(
    onChangeFromLanguage: () -> Unit,
    onChangeToLanguage: () -> Unit,
    onUpgrade: () -> Unit,
    onHelp: () -> Unit,
) {
    composable(route = HOME_ROUTE) {
        HomeRoute(
            onChangeFromLanguage = onChangeFromLanguage,
            onChangeToLanguage = onChangeToLanguage,
            onUpgrade = onUpgrade,
            onHelp = onHelp
        )
    }
}
