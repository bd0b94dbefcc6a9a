/*
 * Registers the upgrade destination under a route with an integer initialTab path argument, and
 * adds a NavController helper that builds the matching route string; the tab number reaches
 * UpgradeRoute as initialPage.
 */
package com.gartevia.comic.presentation.upgrade.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.gartevia.comic.presentation.upgrade.UpgradeRoute

const val UPGRADE_ROUTE = "upgrade/{initialTab}"

fun NavController.navigateToUpgrade(initialTab: Int = 0) {
    // Fills the {initialTab} placeholder in UPGRADE_ROUTE, so 2 gives "upgrade/2".
    navigate("upgrade/$initialTab")
}

fun NavGraphBuilder.upgradeScreen(onBack: () -> Unit) {
    composable(
        route = UPGRADE_ROUTE,
        arguments = listOf(navArgument("initialTab") {
            type = NavType.IntType
            defaultValue = 0
        }),
    ) { backStackEntry ->
        val initialTab = backStackEntry.arguments?.getInt("initialTab") ?: 0
        UpgradeRoute(initialPage = initialTab, onBack = onBack)
    }
}
