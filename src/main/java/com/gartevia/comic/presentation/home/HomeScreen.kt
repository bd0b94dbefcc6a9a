/*
 * Renders the home screen: a language picker, an upgrade pitch and ads for non-pro users, a
 * settings block, a rate prompt and two offline-mode dialogs. State comes from HomeViewModel flows
 * collected with lifecycle awareness, and derived booleans match the chosen language codes against
 * the downloaded and downloading model lists. Starting the floating overlay follows a fixed chain:
 * first overlay permission, then screen-capture consent, whose result Intent is kept in the view
 * model's holder, then FloatService with START_FOR_SHOW_FLOAT. Turning offline mode on passes
 * availability, pro and download checks, in that order, before the view model is updated.
 */
package com.gartevia.comic.presentation.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.gartevia.comic.R
import com.gartevia.comic.ext.startFloatServiceFor
import com.gartevia.comic.presentation.home.language.LanguageSection
import com.gartevia.comic.service.FloatService
import com.gartevia.comic.ui.theme.GreenColor
import com.gartevia.comic.widget.RateUsDialog
import com.gartevia.comic.widget.ads.HomeAdsComposeLayout

/**
 * Navigation entry point; it passes the four callbacks straight through and lets HomeScreen get
 * its view model from the Hilt default.
 */
@Composable
fun HomeRoute(
    onChangeFromLanguage: () -> Unit,
    onChangeToLanguage: () -> Unit,
    onUpgrade: () -> Unit,
    onHelp: () -> Unit
) {
    HomeScreen(onChangeFromLanguage, onChangeToLanguage, onUpgrade, onHelp)
}

/**
 * The view model defaults to hiltViewModel(), so callers normally pass only the callbacks.
 */
@Composable
fun HomeScreen(
    onChangeFromLanguage: () -> Unit,
    onChangeToLanguage: () -> Unit,
    onUpgrade: () -> Unit,
    onHelp: () -> Unit,
    viewModel: HomeViewModel = hiltViewModel()
) {
    // The context is used for toasts, permission checks, system services and starting
    // FloatService; LocalContext must be an Activity here, or the cast on the next line throws
    // ClassCastException.
    val context = LocalContext.current
    val activity = LocalContext.current as Activity
    // Each flow is collected only while the lifecycle is at least STARTED, so these values pause
    // in the background and resume with the latest emission.
    val billingStatus by viewModel.billingStatus.collectAsStateWithLifecycle()
    val languageFrom by viewModel.languageFrom.collectAsStateWithLifecycle()
    val languageTo by viewModel.languageTo.collectAsStateWithLifecycle()
    val isFloatShowing by viewModel.isFloatShowing.collectAsStateWithLifecycle()
    val translationOption by viewModel.translationOption.collectAsStateWithLifecycle()
    val downloadedLanguageList by viewModel.downloadedModelList.collectAsStateWithLifecycle()
    val downloadingLanguageList by viewModel.downloadingModelList.collectAsStateWithLifecycle()

    // These dialog flags use remember rather than rememberSaveable, so an open dialog is lost when
    // the activity is recreated, for example on rotation.
    val showOfflineNotAvailableDialog = remember {
        mutableStateOf(false)
    }
    val showOfflineNotDownloadDialog = remember {
        mutableStateOf(false)
    }

    // derivedStateOf reads the delegated State values, so it recomputes whenever languageFrom or
    // the downloaded list emits, even though remember has no keys; it uses the same zh-TW mapping
    // as the target check below, so "zh-TW" with a list of ["en", "zh"] gives true.
    val fromLanguageDownloaded by remember {
        derivedStateOf {
            if (languageFrom.code == "zh-TW") {
                downloadedLanguageList.contains("zh")
            } else {
                downloadedLanguageList.contains(languageFrom.code)
            }
        }
    }

    // "zh-TW" is served by the "zh" model
    val toLanguageDownloaded by remember {
        derivedStateOf {
            if (languageTo.code == "zh-TW") {
                downloadedLanguageList.contains("zh")
            } else {
                downloadedLanguageList.contains(languageTo.code)
            }
        }
    }

    // The downloading flags apply the same code mapping to the in-progress list; they drive the
    // spinner and hide the Later button in the download dialog.
    val fromLanguageDownloading by remember {
        derivedStateOf {
            if (languageFrom.code == "zh-TW") {
                downloadingLanguageList.contains("zh")
            } else {
                downloadingLanguageList.contains(languageFrom.code)
            }
        }
    }

    val toLanguageDownloading by remember {
        derivedStateOf {
            if (languageTo.code == "zh-TW") {
                downloadingLanguageList.contains("zh")
            } else {
                downloadingLanguageList.contains(languageTo.code)
            }
        }
    }

    // On consent, the returned data Intent is stored in the view model's holder, so later float
    // taps find it non-null and skip the consent prompt; any other result, including the user
    // cancelling, only shows a toast and starts nothing.
    val requestMediaProjectionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            viewModel.mediaProjectionIntentHolder.mediaProjectionIntent = it.data
            context.startFloatServiceFor(FloatService.START_FOR_SHOW_FLOAT)
        } else {
            Toast.makeText(context, R.string.home_media_projection_not_granted_hint, Toast.LENGTH_SHORT).show()
        }
    }

    // The result code is ignored; overlay permission is rechecked with Settings.canDrawOverlays
    // 500 ms after the settings screen returns, posted on the main looper. If permission is still
    // missing, nothing happens; otherwise it continues the same chain as the float button, asking
    // for capture consent when no Intent is held and otherwise starting the service directly.
    val requestOverlayPermissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        Handler(Looper.getMainLooper()).postDelayed({
            if (Settings.canDrawOverlays(context)) {
                if (viewModel.mediaProjectionIntentHolder.mediaProjectionIntent == null) {
                    val mediaProjectionManager = context.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
                    val captureIntent: Intent = mediaProjectionManager.createScreenCaptureIntent()
                    requestMediaProjectionLauncher.launch(captureIntent)
                } else {
                    context.startFloatServiceFor(FloatService.START_FOR_SHOW_FLOAT)
                }
            }
        }, 500)
    }

    // The Unit key runs this once each time HomeScreen enters composition; the rate-us calculation
    // is skipped once viewModel.inited is true.
    LaunchedEffect(Unit) {
        if (!viewModel.inited) {
            viewModel.calculateShowRateUs()
        }
    }

    // billingStatus is read only when this effect starts; because the key is Unit, a later change
    // of isPro does not rerun it.
    LaunchedEffect(Unit) {
        if (!billingStatus.isPro) {
            viewModel.loadAds(context)
        }
    }

    // The Box layers the cropped background image under the scrolling content and the rate-us
    // dialog.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            painterResource(id = R.drawable.bg_common),
            "",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        // The whole content column scrolls vertically, so the sections below the language block
        // stay reachable on short screens.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // onFloat runs the permission and consent chain described below, while onOcr sends
            // START_FOR_STOP to FloatService instead of a show command.
            LanguageSection(
                isFloatShowing = isFloatShowing,
                isPro = billingStatus.isPro,
                fromLanguage = languageFrom,
                toLanguage = languageTo,
                onChangeFromLanguage = onChangeFromLanguage,
                onChangeToLanguage = onChangeToLanguage,
                onFloat = {
                    if (!Settings.canDrawOverlays(context)) {
                        // Without overlay permission, this opens the system overlay settings page
                        // for this app's package; the result comes back to
                        // requestOverlayPermissionLauncher.
                        val intent = Intent(
                            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + context.packageName)
                        )
                        requestOverlayPermissionLauncher.launch(intent)
                        // The toast is shown at the same moment the settings screen opens, to tell
                        // the user what to grant there.
                        Toast.makeText(context, R.string.main_overlay_permission_hint, Toast.LENGTH_LONG).show()
                    } else {
                        // With overlay permission already granted, capture consent is requested
                        // only while no Intent is held; a stored Intent starts FloatService at
                        // once.
                        if (viewModel.mediaProjectionIntentHolder.mediaProjectionIntent == null) {
                            val mediaProjectionManager =
                                context.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
                            val captureIntent: Intent = mediaProjectionManager.createScreenCaptureIntent()
                            requestMediaProjectionLauncher.launch(captureIntent)
                        } else {
                            context.startFloatServiceFor(FloatService.START_FOR_SHOW_FLOAT)
                        }
                    }
                },
                onOcr = {
                    context.startFloatServiceFor(FloatService.START_FOR_STOP)
                },
                onUpgrade = onUpgrade,
                onHelp = onHelp
            )

            // The purchase section and the ad appear only for non-pro users, re-evaluated on each
            // recomposition from billingStatus.
            if (!billingStatus.isPro) {
                PurchaseSection(
                    modifier = Modifier.padding(30.dp, 30.dp, 30.dp, 0.dp),
                    onPurchase = onUpgrade
                )

                // homeAds is read directly from the view model; the layout's callback sets it to
                // null, so this block no longer renders that ad once it is read again.
                viewModel.homeAds?.let {
                    HomeAdsComposeLayout(modifier = Modifier.padding(30.dp, 30.dp, 30.dp, 0.dp), nativeAd = it) {
                        viewModel.homeAds = null
                    }
                }
            }

            SettingsSection(
                modifier = Modifier.padding(top = 30.dp),
                offlineMode = viewModel.offlineMode,
                translationOption = translationOption,
                onTranslateOptionChanged = viewModel::updateTranslationOption,
                onRateUs = {
                    viewModel.rateUs(context)
                },
                onFeedback = {
                    viewModel.feedback(context)
                },
                onPrivacyPolicy = {
                    viewModel.privacyPolicy(context)
                },
                onOfflineModeChanged = { offline ->
                    if (offline) {
                        // The checks run in a fixed order: a language without offline support
                        // shows the not-available dialog even to pro users, a non-pro user then
                        // gets only a toast, and only a pro user with both models downloaded turns
                        // offline mode on. For example, a pro user whose source model is
                        // downloaded but whose target model is not sees the download dialog.
                        if (!languageFrom.offlineAvailable || !languageTo.offlineAvailable) {
                            showOfflineNotAvailableDialog.value = true
                        } else if (!billingStatus.isPro) {
                            Toast.makeText(context, R.string.home_language_pro_hint, Toast.LENGTH_SHORT).show()
                        } else {
                            if (fromLanguageDownloaded && toLanguageDownloaded) {
                                viewModel.updateOfflineMode(true)
                            } else {
                                showOfflineNotDownloadDialog.value = true
                            }
                        }
                    } else {
                        // Turning offline mode off goes through with no checks.
                        viewModel.updateOfflineMode(false)
                    }
                }
            )
        }

        // goodRateLimit is passed through as showMark, and the dialog's callback records the
        // prompt as shown via saveRateUsShowed.
        if (viewModel.showRateUs) {
            RateUsDialog(showMark = viewModel.goodRateLimit) {
                viewModel.saveRateUsShowed()
            }
        }
    }

    if (showOfflineNotAvailableDialog.value) {
        // The title names the unsupported language, or both names joined with " & " when neither
        // supports offline mode; the confirm action and dismissing only close the dialog.
        AlertDialog(
            onDismissRequest = {
                showOfflineNotAvailableDialog.value = false
            },
            confirmButton = {
                TextButton(
                    colors = ButtonDefaults.textButtonColors(contentColor = GreenColor),
                    onClick = {
                        showOfflineNotAvailableDialog.value = false
                    }
                ) {
                    Text("Ok")
                }
            },
            modifier = Modifier.width(360.dp),
            icon = {
                Icon(Icons.Filled.Info, contentDescription = null)
            },
            title = {
                Text(
                    "${
                        when {
                            !languageFrom.offlineAvailable && !languageTo.offlineAvailable -> "${languageFrom.name} & ${languageTo.name}"
                            !languageFrom.offlineAvailable -> languageFrom.name
                            else -> languageTo.name
                        }
                    }"
                )
            },
            text = {
                Text("Offline mode is not available for this language.")
            },
            containerColor = Color.White,
            properties = DialogProperties(
                usePlatformDefaultWidth = false
            )
        )
    }

    if (showOfflineNotDownloadDialog.value) {
        // loading and downloaded are recomputed on each recomposition from the derived states, so
        // an open dialog moves from the download hint to the spinner to the finished text as the
        // model lists change.
        val loading = fromLanguageDownloading || toLanguageDownloading
        val downloaded = fromLanguageDownloaded && toLanguageDownloaded
        AlertDialog(
            onDismissRequest = {
                showOfflineNotDownloadDialog.value = false
            },
            confirmButton = {
                TextButton(
                    colors = ButtonDefaults.textButtonColors(contentColor = GreenColor),
                    onClick = {
                        if (downloaded) {
                            // Confirming turns offline mode on only when both models are present;
                            // otherwise it just closes the dialog and leaves offline mode off.
                            viewModel.updateOfflineMode(true)
                        }
                        showOfflineNotDownloadDialog.value = false
                    }
                ) {
                    Text(stringResource(R.string.home_language_offline_download_finished))
                }
            },
            dismissButton = {
                if (!loading) {
                    // Later is hidden while a download is in progress, leaving the confirm button
                    // as the only action.
                    TextButton(
                        colors = ButtonDefaults.textButtonColors(contentColor = GreenColor),
                        onClick = {
                            showOfflineNotDownloadDialog.value = false
                        }
                    ) {
                        Text("Later")
                    }
                }
            },
            modifier = Modifier.width(360.dp),
            icon = {
                Icon(Icons.Filled.Info, contentDescription = null)
            },
            title = {
                Text(
                    when {
                        // The title names whichever side lacks a model: with the source downloaded
                        // and the target not, it shows only the target name; with both downloaded,
                        // it shows "source - target".
                        !fromLanguageDownloaded && !toLanguageDownloaded -> "${languageFrom.name} & ${languageTo.name}"
                        !fromLanguageDownloaded -> languageFrom.name
                        !toLanguageDownloaded -> languageTo.name
                        else -> "${languageFrom.name} - ${languageTo.name}"
                    }
                )
            },
            text = {
                when {
                    // downloaded is checked before loading, so the finished text wins even if the
                    // in-progress list still holds one of the codes.
                    downloaded -> {
                        Text(
                            stringResource(R.string.home_language_offline_download_finished),
                            style = MaterialTheme.typography.bodyLarge
                        )
                    }

                    loading -> {
                        Row(
                            modifier = Modifier
                                .padding(0.dp, 16.dp)
                                .fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Center
                        ) {
                            Text(
                                stringResource(R.string.home_language_offline_downloading),
                                style = MaterialTheme.typography.bodyLarge
                            )
                            CircularProgressIndicator(
                                modifier = Modifier
                                    .padding(10.dp, 0.dp, 0.dp, 0.dp)
                                    .size(20.dp),
                                color = GreenColor,
                                strokeWidth = 1.5.dp
                            )
                        }
                    }

                    else -> {
                        Text(
                            stringResource(R.string.home_language_offline_not_download_hint),
                            style = MaterialTheme.typography.bodyLarge
                        )
                    }
                }

            },
            containerColor = Color.White,
            properties = DialogProperties(
                usePlatformDefaultWidth = false
            )
        )
    }
}
