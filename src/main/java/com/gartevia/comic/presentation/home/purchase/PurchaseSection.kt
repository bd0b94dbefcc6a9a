/*
 * Draws the purchase area as a top-aligned column holding the pro section. The pro section gets
 * its billing flag from a Hilt-provided PurchaseViewModel.
 */
package com.gartevia.comic.presentation.home.purchase

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import com.gartevia.comic.presentation.home.purchase.pro.ProSection

@Composable
fun PurchaseSection(modifier: Modifier = Modifier) {
    val model = hiltViewModel<PurchaseViewModel>()

    // The key is Unit, so init runs once when this composable enters composition, not on every
    // recomposition.
    LaunchedEffect(key1 = Unit) {
        model.init()
    }


    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {


        // Reading model.isBilling here makes the pro section recompose whenever the collected
        // status changes.
        ProSection(modifier = Modifier.padding(20.dp), isBilling = model.isBilling)


    }
}
