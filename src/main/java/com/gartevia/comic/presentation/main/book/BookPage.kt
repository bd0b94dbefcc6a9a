/*
 * Shows the screen where the user sets source and target languages and picks a comic archive to
 * open. Three state flows from a Hilt view model drive the UI. A document picker, limited to zip,
 * rar and cbr MIME types, hands the chosen URI to the model, which copies it on the IO dispatcher.
 * When the copy returns an id other than -1, onSelect runs on the main thread. Tablets get
 * BookTabletScreen; other devices get a scrolling column over a background image with language and
 * browse sections, plus a home ad for users who are not pro.
 */
package com.gartevia.comic.presentation.main.book

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.gartevia.comic.R
import com.gartevia.comic.widget.ads.BookHomeAdsComposeLayout
import com.gartevia.foundation.ext.isTablet
import com.gartevia.foundation.ext.isTabletDevice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

@Composable
fun BookPage(
    onChangeFromLanguage: () -> Unit,
    onChangeToLanguage: () -> Unit,
    onSelect: () -> Unit,
) {
    // hiltViewModel returns the same model instance across recompositions, so homeAds and the
    // collected flows persist while the screen redraws.
    val model: BookPageViewModel = hiltViewModel()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    val languageFrom by model.languageFrom.collectAsStateWithLifecycle()
    val languageTo by model.languageTo.collectAsStateWithLifecycle()
    val billingStatus by model.billingStatus.collectAsStateWithLifecycle()

    // The picker launcher is registered during composition and shared by both onBrowse lambdas, so
    // tablet and phone layouts deliver results to the same callback.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.OpenDocument()
    ) { uri ->
        Timber.d("Document uri: $uri")
        // A null URI means the picker was dismissed without a choice, so nothing is copied and
        // onSelect is not called.
        uri ?: return@rememberLauncherForActivityResult
        // The copy runs in the composition's coroutine scope, so it is cancelled if BookPage
        // leaves the composition before it finishes.
        scope.launch(Dispatchers.IO) {
            val bookId = model.copyDocToFileDir(context, uri)
            // A result of -1L means the copy failed; in that case the user stays on this screen
            // and no message is shown.
            if (bookId != -1L) {
                // onSelect is switched back to the main dispatcher because the copy coroutine runs
                // on IO.
                withContext(Dispatchers.Main) {
                    onSelect()
                }
            }
        }
    }

    // With the key Unit, this effect runs once each time BookPage enters composition.
    // billingStatus is read at that moment, and later changes do not run it again.
    LaunchedEffect(key1 = Unit) {
        if (!billingStatus.isPro()) {
            model.loadAds(context)
        }
    }

    // The tablet layout and the background image below use separate helpers, so the phone branch
    // can still pick the tablet background when isTabletDevice is true.
    if (isTablet()) {
        BookTabletScreen(
            languageFrom = languageFrom,
            languageTo = languageTo,
            onChangeFrom = onChangeFromLanguage,
            onChangeTo = onChangeToLanguage,
            onBrowse = {
                launcher.launch(
                    arrayOf(
                        "application/zip",
                        "application/x-rar-compressed",
                        "application/x-cbr"
                    )
                )
            }
        )
    } else {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            Image(
                painter = painterResource(
                    id = if (isTabletDevice()) R.drawable.bg_common_tablet else R.drawable.bg_common
                ),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                BookLanguageSection(
                    languageFrom = languageFrom,
                    languageTo = languageTo,
                    onChangeFrom = onChangeFromLanguage,
                    onChangeTo = onChangeToLanguage
                )
                // Padding of 30dp on every side of the browse section also supplies the gap above
                // the ad, which sets only start, end and bottom padding.
                BookBrowserSection(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(30.dp),
                    onBrowse = {
                        launcher.launch(
                            arrayOf(
                                "application/zip",
                                "application/x-rar-compressed",
                                "application/x-cbr"
                            )
                        )
                    }
                )
                // Unlike the one-time ad load, this check is re-evaluated on every recomposition,
                // so the ad disappears as soon as billingStatus reports pro.
                if (!billingStatus.isPro()) {
                    // The ad is read from the model on each recomposition. onCloseAds sets it to
                    // null so a destroyed ad is not passed to the layout again.
                    val bannerAds = model.homeAds
                    if (bannerAds != null) {
                        BookHomeAdsComposeLayout(
                            modifier = Modifier.padding(
                                start = 30.dp,
                                end = 30.dp,
                                bottom = 30.dp
                            ),
                            nativeAd = bannerAds,
                            onCloseAds = {
                                model.homeAds = null
                            }
                        )
                    }
                }
            }
        }
    }
}
