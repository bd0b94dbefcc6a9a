/*
 * Renders a tablet language picker over a full-screen cropped background: a header row with a back
 * icon and a title chosen by isFrom, then a three-column grid of the view model's common languages
 * and all languages, each under a full-width heading. Every cell goes through a private wrapper
 * that works out whether the language is selected, downloaded or downloading, and passes those
 * flags to LanguageItem. Choosing a cell stores the language in the view model as the source or
 * the target, depending on isFrom, and then calls onBack. The download action only forwards the
 * language to onShowDownloadHint.
 */
package com.gartevia.comic.presentation.language

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevia.comic.R
import com.gartevia.comic.data.vo.LanguageVO
import com.gartevia.comic.ui.theme.baseBlackColor
import com.gartevia.comic.ui.theme.inter
import com.gartevia.foundation.ext.rippleClickable
import com.gartevia.foundation.vo.billing.BillingStatus

@Composable
fun LanguageTabletScreen(
    viewModel: LanguageViewModel,
    billingStatus: BillingStatus,
    isFrom: Boolean,
    fromLanguage: LanguageVO,
    toLanguage: LanguageVO,
    downloadedModelList: List<String>,
    downloadingModelList: List<String>,
    onBack: () -> Unit,
    onShowDownloadHint: (LanguageVO) -> Unit
) {
    // The context is read once here and passed to every grid cell, rather than each cell reading
    // it for itself.
    val context = LocalContext.current
    // The common section, heading included, is left out when this list is empty, while the heading
    // for the all section below always shows, even when that list is empty.
    val commonLanguageList = viewModel.commonLanguageList
    val allLanguageList = viewModel.allLanguageList
    
    // Inside a Box, later children draw on top, so the background image must come first to stay
    // behind the header and the grid.
    Box(modifier = Modifier.fillMaxSize()) {
        Image(
            painter = painterResource(id = R.drawable.bg_common_tablet),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 36.dp, top = 40.dp, end = 36.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // Going back here changes no language; only choosing a cell writes to the view
                // model before it also calls onBack.
                Icon(
                    painter = painterResource(id = R.drawable.ic_back),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .rippleClickable { onBack() },
                    tint = baseBlackColor
                )
                Spacer(modifier = Modifier.width(16.dp))
                // The title names the side being picked, so the same screen serves both the source
                // and the target choice.
                Text(
                    text = if (isFrom) {
                        stringResource(id = R.string.home_language_from)
                    } else {
                        stringResource(id = R.string.home_language_to)
                    },
                    color = baseBlackColor,
                    style = TextStyle(
                        fontSize = 20.sp,
                        fontFamily = inter,
                        fontWeight = FontWeight.SemiBold
                    )
                )
            }
            // Fixed(3) gives three equal columns. For example, four common languages lay out as a
            // heading row, a full row of three, then one cell with two empty slots, and the all
            // heading starts a new row because it spans the full width.
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                modifier = Modifier
                    .padding(horizontal = 36.dp, vertical = 16.dp)
                    .fillMaxSize(),
                contentPadding = PaddingValues(horizontal = 0.dp, vertical = 9.dp)
            ) {
                if (commonLanguageList.isNotEmpty()) {
                    // The span of 3 must match the column count above; with a smaller span, the
                    // heading would share a row with language cells.
                    item(span = { GridItemSpan(3) }) {
                        Text(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 9.dp),
                            text = stringResource(id = R.string.language_common),
                            color = baseBlackColor,
                            style = TextStyle(
                                fontSize = 18.sp,
                                fontFamily = inter,
                                fontWeight = FontWeight(700),
                            ),
                        )
                    }
                    items(commonLanguageList) {
                        LanguageTabletItemWrapper(
                            it,
                            isFrom,
                            fromLanguage,
                            toLanguage,
                            downloadedModelList,
                            downloadingModelList,
                            billingStatus,
                            context,
                            viewModel,
                            onBack,
                            onShowDownloadHint
                        )
                    }
                }
                // This heading is added unconditionally, unlike the common one, so the all section
                // is always labelled.
                item(span = { GridItemSpan(3) }) {
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 9.dp),
                        text = stringResource(id = R.string.language_all),
                        color = baseBlackColor,
                        style = TextStyle(
                            fontSize = 18.sp,
                            fontFamily = inter,
                            fontWeight = FontWeight(700),
                        ),
                    )
                }
                items(allLanguageList) {
                    LanguageTabletItemWrapper(
                        it,
                        isFrom,
                        fromLanguage,
                        toLanguage,
                        downloadedModelList,
                        downloadingModelList,
                        billingStatus,
                        context,
                        viewModel,
                        onBack,
                        onShowDownloadHint
                    )
                }
            }
        }
    }
}

/**
 * Derives the per-cell state for one language from the screen's shared inputs and wires the cell's
 * callbacks back to the view model and the screen.
 */
@Composable
private fun LanguageTabletItemWrapper(
    language: LanguageVO,
    isFrom: Boolean,
    fromLanguage: LanguageVO,
    toLanguage: LanguageVO,
    downloadedModelList: List<String>,
    downloadingModelList: List<String>,
    billingStatus: BillingStatus,
    context: Context,
    viewModel: LanguageViewModel,
    onBack: () -> Unit,
    onShowDownloadHint: (LanguageVO) -> Unit
) {
    // Selection compares codes and only against the side being edited. When picking the target
    // with toLanguage.code "fr", only the "fr" cell is selected, whatever the source is.
    val isSelected = if (isFrom) {
        language.code == fromLanguage.code
    } else {
        language.code == toLanguage.code
    }
    // Traditional Chinese shares the "zh" model
    val isDownloaded = if (language.code == "zh-TW") {
        // A "zh-TW" cell checks for "zh" instead of its own code; every other code must appear in
        // the list exactly as written.
        downloadedModelList.contains("zh")
    } else {
        downloadedModelList.contains(language.code)
    }
    // This uses the same code mapping as the downloaded check, so a "zh-TW" cell shows as
    // downloading while "zh" downloads. The two checks need to change together.
    val isDownloading = if (language.code == "zh-TW") {
        downloadingModelList.contains("zh")
    } else {
        downloadingModelList.contains(language.code)
    }
    
    // A 6 dp padding on every side of each cell leaves 12 dp between neighbouring cells and 6 dp
    // at the grid edges.
    Box(
        modifier = Modifier.padding(horizontal = 6.dp, vertical = 6.dp),
    ) {
        // The cell's isCurrent flag receives isFrom, so all cells on one screen get the same
        // value, while isSelected differs per language.
        LanguageItem(
            languageVO = language,
            downloaded = isDownloaded,
            downloading = isDownloading,
            isSelected = isSelected,
            isCurrent = isFrom,
            onSelect = {
                if (isFrom) {
                    // The view model is updated before onBack runs, so the choice is stored by the
                    // time the screen is left.
                    viewModel.updateFromLanguage(language)
                } else {
                    viewModel.updateToLanguage(language)
                }
                onBack()
            },
            onDownload = { onShowDownloadHint(language) }
        )
    }
}
