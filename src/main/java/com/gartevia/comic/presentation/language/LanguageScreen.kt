/*
 * Shows a full-screen list for picking the source or target language, driven by state that
 * LanguageViewModel exposes as flows and plain properties. On tablets the whole body is handed to
 * LanguageTabletScreen; otherwise a background, a header and a lazy list of a "common" section
 * followed by an "all" section are drawn, each row built through LanguageItemWrapper. Selecting a
 * row writes the language into the view model's from or to slot and then calls onBack to leave the
 * screen. Tapping download on a row does not download right away: it stores that language in
 * screen-local state and opens a confirmation dialog, and only the dialog's confirm button calls
 * viewModel.downloadModel.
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.gartevia.comic.R
import com.gartevia.comic.data.vo.LanguageVO
import com.gartevia.comic.ui.theme.baseBlackColor
import com.gartevia.comic.ui.theme.greenColor
import com.gartevia.comic.ui.theme.inter
import com.gartevia.foundation.ext.isTablet
import com.gartevia.foundation.ext.isTabletDevice
import com.gartevia.foundation.ext.rippleClickable
import com.gartevia.foundation.vo.billing.BillingStatus

/**
 * Navigation entry that only forwards onBack; the view model comes from the hiltViewModel()
 * default of LanguageScreen.
 */
@Composable
fun LanguageRoute(onBack: () -> Unit) {
    LanguageScreen(onBack = onBack)
}

@Composable
fun LanguageScreen(viewModel: LanguageViewModel = hiltViewModel(), onBack: () -> Unit) {
    // Keyed on Unit, so init() runs once when the screen enters composition and not on later
    // recompositions; it runs again only if the screen leaves composition and comes back.
    LaunchedEffect(key1 = Unit, block = {
        viewModel.init()
    })
    val context = LocalContext.current
    // Dialog state is kept with remember rather than rememberSaveable, so an open dialog and its
    // pending language are lost on a configuration change such as rotation.
    var showDownloadHintDialog by remember { mutableStateOf(false) }
    // The language waiting for download confirmation; it stays null until a row's download action
    // sets it, and it is never cleared after confirm or cancel, only replaced by the next download
    // tap.
    var downloadModel by remember { mutableStateOf<LanguageVO?>(null) }
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so these
    // values stop updating while the screen is in the background.
    val billingStatus by viewModel.billingStatus.collectAsStateWithLifecycle()
    // isFrom is an integer flag that is compared to 1 at every use; 1 selects the source-language
    // mode, and any other value, including 0, selects the target-language mode.
    val isFrom by viewModel.isFrom.collectAsStateWithLifecycle()
    // The current source and target languages are read as plain properties rather than collected,
    // and rows compare against them to decide which one is checked.
    val fromLanguage = viewModel.fromLanguage
    val toLanguage = viewModel.toLanguage
    val downloadedModelList by viewModel.downloadedModelList.collectAsStateWithLifecycle()
    val downloadingModelList by viewModel.downloadingModelList.collectAsStateWithLifecycle()
    // The tablet layout gets the same inputs plus a callback that sets the same two dialog state
    // variables as the phone rows, so the single dialog below serves both layouts.
    if (isTablet()) {
        LanguageTabletScreen(
            viewModel = viewModel,
            billingStatus = billingStatus,
            isFrom = isFrom == 1,
            fromLanguage = fromLanguage,
            toLanguage = toLanguage,
            downloadedModelList = downloadedModelList,
            downloadingModelList = downloadingModelList,
            onBack = onBack,
            onShowDownloadHint = { language ->
                downloadModel = language
                showDownloadHintDialog = true
            }
        )
    } else {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopCenter) {
            Image(
                painter = painterResource(id = if (isTabletDevice()) R.drawable.bg_common_tablet else R.drawable.bg_common),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            Column(
                modifier = Modifier
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                LanguageHeader(isFrom = isFrom == 1, onBack = onBack)
                val commonList = viewModel.commonLanguageList
                val allList = viewModel.allLanguageList
                LazyColumn(
                    modifier = Modifier
                        .padding(top = 32.dp)
                        .fillMaxSize(),
                    contentPadding = PaddingValues(vertical = 9.dp)
                ) {
                    // The "common" heading and its rows are emitted only when commonList has
                    // entries, while the "all" heading below is always emitted, even when allList
                    // is empty.
                    if (commonList.isNotEmpty()) {
                        item {
                            Text(
                                text = stringResource(id = R.string.language_common),
                                style = TextStyle(
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Normal,
                                    fontFamily = inter,
                                    color = baseBlackColor
                                ),
                                modifier = Modifier.padding(
                                    start = 32.dp,
                                    end = 32.dp,
                                    top = 11.dp,
                                    bottom = 8.dp
                                )
                            )
                        }
                        // Rows in both sections get identical arguments, so a language that
                        // appears in both lists is shown twice, and both copies are checked when
                        // it matches the current selection.
                        items(commonList) { language ->
                            LanguageItemWrapper(
                                language = language,
                                isFrom = isFrom == 1,
                                fromLang = fromLanguage,
                                toLang = toLanguage,
                                downloadedModels = downloadedModelList,
                                downloadingModels = downloadingModelList,
                                billingStatus = billingStatus,
                                context = context,
                                model = viewModel,
                                onBack = onBack,
                                onShowDownloadingHint = {
                                    downloadModel = it
                                    showDownloadHintDialog = true
                                }
                            )
                        }
                    }
                    item {
                        Text(
                            text = stringResource(id = R.string.language_all),
                            style = TextStyle(
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Normal,
                                fontFamily = inter,
                                color = baseBlackColor
                            ),
                            modifier = Modifier.padding(
                                start = 32.dp,
                                end = 32.dp,
                                top = 9.dp,
                                bottom = 8.dp
                            )
                        )
                    }
                    items(allList) { language ->
                        LanguageItemWrapper(
                            language = language,
                            isFrom = isFrom == 1,
                            fromLang = fromLanguage,
                            toLang = toLanguage,
                            downloadedModels = downloadedModelList,
                            downloadingModels = downloadingModelList,
                            billingStatus = billingStatus,
                            context = context,
                            model = viewModel,
                            onBack = onBack,
                            onShowDownloadingHint = {
                                downloadModel = it
                                showDownloadHintDialog = true
                            }
                        )
                    }
                }
            }
        }
    }
    // Declared outside the tablet/phone branch, so the dialog appears over whichever layout is
    // active.
    if (showDownloadHintDialog) {
        // usePlatformDefaultWidth = false turns off the platform dialog width, which lets the
        // 360.dp width set in the modifier take effect; the title falls back to an empty string
        // when no language is pending.
        AlertDialog(
            containerColor = Color.White,
            modifier = Modifier
                .width(360.dp),
            icon = {
                Icon(
                    painter = painterResource(id = R.drawable.ic_language_download),
                    contentDescription = "download",
                    modifier = Modifier.size(24.dp),
                    tint = greenColor
                )
            },
            title = {
                Text(
                    text = downloadModel?.name ?: "",
                )
            },
            confirmButton = {
                TextButton(
                    onClick = {
                        downloadModel?.let {
                            // A download starts only when a language is pending; the dialog then
                            // closes either way, and cancel or an outside tap closes it without
                            // downloading.
                            viewModel.downloadModel(it)
                        }
                        showDownloadHintDialog = false
                    }, colors = ButtonDefaults.textButtonColors(
                        contentColor = greenColor,
                    )
                ) {
                    Text(
                        text = stringResource(id = R.string.language_download_confirm),
                        color = baseBlackColor
                    )
                }
            },
            dismissButton = {
                TextButton(
                    onClick = {
                        showDownloadHintDialog = false
                    }, colors = ButtonDefaults.textButtonColors(
                        contentColor = greenColor,
                    )
                ) {
                    Text(
                        text = stringResource(id = R.string.language_download_cancel),
                        color = baseBlackColor
                    )
                }
            },
            text = {
                Text(
                    text = stringResource(id = R.string.language_download_hint),
                    style = MaterialTheme.typography.bodyLarge
                )
            },
            onDismissRequest = { showDownloadHintDialog = false },
            properties = DialogProperties(
                usePlatformDefaultWidth = false
            )
        )
    }
}

/**
 * Back arrow followed by a title whose string switches between the from and to wording; the 78.dp
 * top padding pushes the row down from the top edge.
 */
@Composable
private fun LanguageHeader(isFrom: Boolean = true, onBack: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 30.dp, top = 78.dp, end = 30.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_back),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .rippleClickable { onBack() }
        )
        Spacer(modifier = Modifier.width(16.dp))
        Text(
            text = stringResource(
                id = if (isFrom) R.string.home_language_from else R.string.home_language_to
            ),
            color = baseBlackColor,
            style = TextStyle(
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = inter,
            )
        )
    }
}

@Composable
private fun LanguageItemWrapper(
    language: LanguageVO,
    isFrom: Boolean,
    fromLang: LanguageVO,
    toLang: LanguageVO,
    downloadedModels: List<String>,
    downloadingModels: List<String>,
    billingStatus: BillingStatus,
    context: Context,
    model: LanguageViewModel,
    onBack: () -> Unit,
    onShowDownloadingHint: (LanguageVO) -> Unit
) {
    // Selection is matched by language code, not by object identity, so another LanguageVO
    // instance with the same code still shows as checked.
    val isChecked = if (isFrom) {
        language.code == fromLang.code
    } else {
        language.code == toLang.code
    }
    // Traditional Chinese shares the "zh" model
    val isDownloaded = if (language.code == "zh-TW") {
        downloadedModels.contains("zh")
    } else {
        downloadedModels.contains(language.code)
    }
    // The downloading flag uses the same mapping, so a running "zh" download also marks the
    // "zh-TW" row as downloading.
    val isDownloading = if (language.code == "zh-TW") {
        downloadingModels.contains("zh")
    } else {
        downloadingModels.contains(language.code)
    }
    // Only the two callbacks change state here: onSelect updates the view model and navigates
    // back, while onDownload merely raises the screen-level confirmation dialog for this language.
    LanguageItem(
        languageVO = language,
        downloaded = isDownloaded,
        downloading = isDownloading,
        isSelected = isChecked,
        isCurrent = isFrom,
        onSelect = {
            if (isFrom) {
                // The chosen language goes into the slot for the current mode, and onBack is
                // invoked right after, so picking a language always closes the screen.
                model.updateFromLanguage(language)
            } else {
                model.updateToLanguage(language)
            }
            onBack.invoke()
        },
        onDownload = {
            onShowDownloadingHint(language)
        }
    )
}
