/*
 * Registers the main screen under MAIN_ROUTE in a navigation graph and passes the caller's
 * navigation callbacks on to MainRoute.
 */
package com.gartevia.comic.presentation.main.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.gartevia.comic.presentation.main.MainRoute

/**
 * The start destination of ComicContent's NavHost, so it must stay equal to its startDestination.
 */
const val MAIN_ROUTE = "main"

fun NavGraphBuilder.mainScreen(
    navigateSourceLanguage: (Int) -> Unit,
    navigateTargetLanguage: (Int) -> Unit,
    navigateUpgrade: (Int) -> Unit,
    navigateBookGuide: () -> Unit,
    navigateBookShelf: () -> Unit,
) {
    composable(MAIN_ROUTE) {
        // The language and upgrade callbacks are handed over unchanged, so MainRoute decides which
        // Int they receive. The help and book callbacks take no argument.
        MainRoute(
            onChangeFromLanguage = navigateSourceLanguage,
            onChangeToLanguage = navigateTargetLanguage,
            onUpgrade = navigateUpgrade,
            onHelp = navigateBookGuide,
            onSelectBook = navigateBookShelf
        )
    }
}
