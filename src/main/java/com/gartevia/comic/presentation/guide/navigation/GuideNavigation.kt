/*
 * Registers the guide destination under one fixed route string, passes only a back callback to
 * GuideRoute, and lets a NavController open it.
 */
package com.gartevia.comic.presentation.guide.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.gartevia.comic.presentation.guide.GuideRoute

const val GUIDE_ROUTE = "guide"

fun NavController.navigateToGuide() {
    navigate(GUIDE_ROUTE)
}

fun NavGraphBuilder.guideScreen(
    onBack: () -> Unit,
) {
    composable(GUIDE_ROUTE) {
        GuideRoute(onBack = onBack)
    }
}
