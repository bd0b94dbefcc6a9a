/*
 * Registers the book destination under one fixed route string, passes the upgrade and back
 * callbacks through to BookRoute, and lets a NavController open it.
 */
package com.gartevia.comic.presentation.book.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.gartevia.comic.presentation.book.BookRoute

const val BOOK_ROUTE = "book"

fun NavController.navigateToBook() {
    navigate(BOOK_ROUTE)
}

fun NavGraphBuilder.bookScreen(
    onUpgrade: () -> Unit,
    onBack: () -> Unit,
) {
    composable(BOOK_ROUTE) {
        BookRoute(onUpgrade = onUpgrade, onBack = onBack)
    }
}
