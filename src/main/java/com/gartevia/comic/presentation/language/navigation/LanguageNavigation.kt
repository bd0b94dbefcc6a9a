/*
 * Builds the navigation route to the language screen and registers that screen in a navigation
 * graph. navigateToLanguage encodes the Boolean flag as 1 or 0 next to an integer type, and
 * languageScreen declares both as non-null integer arguments with defaults.
 */
package com.gartevia.comic.presentation.language.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

import com.gartevia.comic.presentation.language.LanguageRoute

const val LANGUAGE_ROUTE_BASE = "language"
const val LANGUAGE_ARG = "isFrom"
const val LANGUAGE_TYPE_ARG = "languageType"
const val LANGUAGE_ROUTE = "$LANGUAGE_ROUTE_BASE?$LANGUAGE_ARG={$LANGUAGE_ARG}?$LANGUAGE_TYPE_ARG={$LANGUAGE_TYPE_ARG}"

const val LANGUAGE_TYPE_SCREEN = 0
const val LANGUAGE_TYPE_BOOK = 1

/**
 * For example, isFrom = true and type = LANGUAGE_TYPE_BOOK produce
 * "language?isFrom=1?languageType=1".
 */
fun NavController.navigateToLanguage(isFrom: Boolean, type:Int) {
    this.navigate(
        if (isFrom) "$LANGUAGE_ROUTE_BASE?$LANGUAGE_ARG=1?$LANGUAGE_TYPE_ARG=$type"
        else "$LANGUAGE_ROUTE_BASE?$LANGUAGE_ARG=0?$LANGUAGE_TYPE_ARG=$type"
    )
}

fun NavGraphBuilder.languageScreen(onBack: () -> Unit) {
    composable(
        route = LANGUAGE_ROUTE,
        arguments = listOf(
            navArgument(LANGUAGE_ARG) {
                // A route without the flag gets 1, the same value that navigateToLanguage writes
                // for isFrom = true.
                defaultValue = 1
                nullable = false
                type = NavType.IntType
            },
            navArgument(LANGUAGE_TYPE_ARG) {
                // Without a type argument, the screen variant is assumed.
                defaultValue = LANGUAGE_TYPE_SCREEN
                nullable = false
                type = NavType.IntType
            }
        )
    ) {
        LanguageRoute(onBack)
    }
}
