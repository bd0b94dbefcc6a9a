/*
 * Builds the app's root Compose UI. It shows a transparent status bar with dark icons, lays a
 * tinted full-size background padded above the navigation bar, and hosts a NavHost that starts at
 * "main". The main screen's callbacks open the language, upgrade, guide and bookshelf
 * destinations, and the bookshelf can also open upgrade. Each destination except main returns
 * through navigateUp. Requesting ComicViewModel here also starts app initialization.
 */
package com.gartevia.comic.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.gartevia.comic.presentation.book.navigation.bookScreen
import com.gartevia.comic.presentation.book.navigation.navigateToBook
import com.gartevia.comic.presentation.guide.navigation.guideScreen
import com.gartevia.comic.presentation.guide.navigation.navigateToGuide
import com.gartevia.comic.presentation.language.navigation.languageScreen
import com.gartevia.comic.presentation.language.navigation.navigateToLanguage
import com.gartevia.comic.presentation.main.navigation.mainScreen
import com.gartevia.comic.presentation.upgrade.navigation.navigateToUpgrade
import com.gartevia.comic.presentation.upgrade.navigation.upgradeScreen

@Composable
fun ComicContent() {
    // Requesting the ViewModel creates it for this ViewModel store owner, so its init block runs
    // once rather than on every recomposition.
    val viewModel = hiltViewModel<ComicViewModel>()
    val navController = rememberNavController()
    // These system bar calls run again on each recomposition of ComicContent. They make the status
    // bar visible and transparent with dark icons, so content draws behind it.
    rememberSystemUiController().isStatusBarVisible = true
    val color = MaterialTheme.colorScheme
    rememberSystemUiController().setStatusBarColor(
        color = Color.Transparent,
        darkIcons = true
    )
    // The two background calls layer their colours: the surfaceContainerLowest fill is drawn
    // first, then surfaceDim at 20% alpha on top of it. NavHost repeats the same layering so every
    // destination shows the same tint.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surfaceContainerLowest)
            .background(color = color.surfaceDim.copy(alpha = 0.2f))
            .navigationBarsPadding(),
        contentAlignment = Alignment.TopStart
    ) {
        // The start route "main" must name a route registered by one of the builders below.
        NavHost(
            navController = navController, startDestination = "main", modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.surfaceContainerLowest)
                .background(color = color.surfaceDim.copy(alpha = 0.2f))
        ) {
            // isFrom picks the source language (true) or the target language (false). type passes
            // the main screen's page flag through unchanged.
            mainScreen(
                navigateSourceLanguage = {
                    navController.navigateToLanguage(
                        isFrom = true,
                        type = it,
                    )
                },
                navigateTargetLanguage = {
                    navController.navigateToLanguage(
                        isFrom = false,
                        type = it
                    )
                },
                navigateUpgrade = {
                    navController.navigateToUpgrade(it)
                },
                navigateBookGuide = {
                    navController.navigateToGuide()
                },
                navigateBookShelf = {
                    navController.navigateToBook()
                }
            )
            // The language, guide and upgrade destinations all return to the previous back stack
            // entry when they finish.
            languageScreen {
                navController.navigateUp()

            }
            guideScreen {
                navController.navigateUp()
            }
            upgradeScreen {
                navController.navigateUp()
            }
            // From the bookshelf, upgrade always opens with a fixed 0, while from main it receives
            // whatever value main supplies. The second lambda, passed by position, navigates back.
            bookScreen(
                onUpgrade = {
                    navController.navigateToUpgrade(0)
                },
                { navController.navigateUp() }
            )
        }
    }
}
