/*
 * Renders the home screen as a cropped full-screen background image, with a vertically scrolling
 * column of the language and purchase sections over it, plus two optional dialogs on top. It gets
 * HomeViewModel from Hilt and calls its init once when the screen enters composition. The view
 * model's showRateUs flag controls the rate-us dialog. A local remembered flag, set through the
 * language section's callback, controls the permission dialog.
 */
package com.gartevia.comic.presentation.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.gartevia.comic.R
import com.gartevia.comic.presentation.home.language.LanguageSection
import com.gartevia.comic.presentation.home.purchase.PurchaseSection

@Composable
fun Home(
    navController: NavController,
    onRequestPermission: () -> Unit,
    onGoHomeRequest: () -> Unit
) {
    // hiltViewModel returns the same instance across recompositions for the current view-model
    // store owner.
    val model = hiltViewModel<HomeViewModel>()
    var showPermissionDialog by remember {
        mutableStateOf(false)
    }

    // A Unit key runs this effect once per entry into composition, not on each recomposition.
    LaunchedEffect(Unit) {
        model.init()
    }

    // Box draws children in order, so the background sits beneath everything and the dialogs
    // render last, on top.
    Box(modifier = Modifier.fillMaxSize()) {
        // Background Image
        Image(
            painter = painterResource(id = R.drawable.bg_common),
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            LanguageSection(
                navController = navController,
                onSettingsClick = {
                    navController.navigate("settings")
                },
                onShowPermissionDialog = {
                    showPermissionDialog = true
                },
                onGoHomeRequest = onGoHomeRequest
            )
            PurchaseSection()
        }

        // Rate Us Dialog
        if (model.showRateUs) {
            RateUsDialog {
                // Clearing the flag hides the dialog on the next recomposition, and saving the
                // shown state follows right after.
                model.showRateUs = false
                model.saveRateUsShowed()
            }
        }

        // Permission Dialog
        if (showPermissionDialog) {
            // Confirming hides the dialog before the permission request is handed to the caller.
            RequestPermissionDialog(
                onConfirm = {
                    showPermissionDialog = false
                    onRequestPermission()
                }
            )
        }
    }
}
