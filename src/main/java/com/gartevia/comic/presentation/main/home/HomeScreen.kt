/*
 * Home screen composable that collects billing, language, overlay and offline-model state from
 * HomeViewModel flows, then draws either a tablet layout or a scrolling phone column. Starting the
 * floating overlay goes through up to three steps: the overlay-permission settings page, then
 * screen-capture consent, then a FloatService start request. Turning offline mode on goes through
 * onOfflineModeChanged, which either applies it or opens one of two dialogs, and the download
 * dialog's confirm button goes through onDownloadConfirmed. The dialog flags are local remembered
 * state that the helpers read and write only through lambdas.
 */
package com.gartevia.comic.presentation.main.home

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
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.compose.material3.MaterialTheme.typography
import com.gartevia.comic.R
import com.gartevia.comic.data.vo.LanguageVO
import com.gartevia.comic.ext.startFloatServiceFor
import com.gartevia.comic.presentation.main.home.language.LanguageSection
import com.gartevia.comic.service.FloatService
import com.gartevia.comic.ui.theme.baseBlackColor
import com.gartevia.comic.ui.theme.greenColor
import com.gartevia.comic.widget.SpecialOfferSection
import com.gartevia.comic.widget.ads.HomeAdsComposeLayout
import com.gartevia.foundation.ext.isTablet
import com.gartevia.foundation.ext.isTabletDevice

/**
 * Entry point of the home tab. Navigation is left to the caller through the callbacks. onUpgrade
 * takes an Int that the phone layout fixes at 0 for its language and purchase buttons, but passes
 * through unchanged from TranslationOptionSection and to the tablet screen.
 */
@Composable
fun HomePage(
    onChangeFromLanguage: () -> Unit,
    onChangeToLanguage: () -> Unit,
    onUpgrade: (Int) -> Unit,
    onHelp: () -> Unit,
    model: HomeViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    // Requires the composition to be hosted directly by an Activity, since the cast fails for any
    // other Context.
    val activity = LocalContext.current as Activity
    // Every flow below is collected only while the lifecycle is at least STARTED, so values stop
    // updating while the screen is in the background.
    val billingStatus by model.billingStatus.collectAsStateWithLifecycle()
    val languageFrom by model.languageFrom.collectAsStateWithLifecycle()
    val languageTo by model.languageTo.collectAsStateWithLifecycle()
    val isFloatShowing by model.isFloatShowing.collectAsStateWithLifecycle()
    val downloadedModels by model.downloadedModelList.collectAsStateWithLifecycle()
    val downloadingModels by model.downloadingModelList.collectAsStateWithLifecycle()

    // Plain remember, not rememberSaveable, so both dialogs close again after a configuration
    // change recreates the composition.
    var showOfflineDialog by remember { mutableStateOf(false) }
    var showDownloadDialog by remember { mutableStateOf(false) }
    // remember has no keys, but derivedStateOf re-reads the delegated flow states, so these flags
    // follow later list and language changes.
    // Traditional Chinese ("zh-TW") has no download entry of its own. Its state is looked up under
    // "zh" (holdsModelFor), so either side counts as downloaded or downloading whenever "zh" is.
    val isFromDownloaded by remember { derivedStateOf { downloadedModels.holdsModelFor(languageFrom) } }
    val isToDownloaded by remember { derivedStateOf { downloadedModels.holdsModelFor(languageTo) } }
    val isFromDownloading by remember { derivedStateOf { downloadingModels.holdsModelFor(languageFrom) } }
    val isToDownloading by remember { derivedStateOf { downloadingModels.holdsModelFor(languageTo) } }
    // Read straight from view-model properties rather than collected flows, so they are fetched
    // again on every recomposition.
    val specialOffer = model.specialOfferVO
    val specialOfferCountDown = model.specialOfferCountDown

    // Handles the system screen-capture consent result. On RESULT_OK the returned Intent is saved
    // in the view model's holder before the service is started, so later show-float taps find it
    // non-null and skip the consent prompt. A refusal only shows a toast, and the holder keeps
    // whatever it had.
    val startMediaProjectionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            model.mediaProjectionIntentHolder.mediaProjectionIntent = result.data
            context.startFloatServiceFor(FloatService.START_FOR_SHOW_FLOAT)
        } else {
            Toast.makeText(context, R.string.home_media_projection_not_granted_hint, Toast.LENGTH_SHORT).show()
        }
    }
    // The overlay settings page returns no useful result, so the result is ignored and
    // Settings.canDrawOverlays is checked again 500 ms later on the main thread. If the permission
    // is still missing nothing happens and the user has to tap show-float again. Otherwise it
    // continues with the same consent-or-start choice as onShowFloat.
    val redirectToOverlayPermission = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        Handler(Looper.getMainLooper()).postDelayed({
            if (Settings.canDrawOverlays(context)) {
                if (model.mediaProjectionIntentHolder.mediaProjectionIntent == null) {
                    val mediaProjectionManager = context.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
                    startMediaProjectionLauncher.launch(mediaProjectionManager.createScreenCaptureIntent())
                } else {
                    context.startFloatServiceFor(FloatService.START_FOR_SHOW_FLOAT)
                }
            }
        }, 500)
    }
    // Keyed on Unit, so init runs once each time HomePage enters the composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { model.init() }
    // Only the first value of billingStatus is checked, because the Unit key never restarts this
    // effect. A status that turns pro later does not undo a loadAds call already made, although
    // the phone layout then stops showing the ad card.
    LaunchedEffect(Unit) {
        if (billingStatus.isPro.not()) model.loadAds(context)
    }

    if (isTablet()) {
        // The tablet screen gets the same state and actions as the phone column. Its special-offer
        // purchase does nothing while specialOfferProductDetails is null, and closing the ad
        // clears model.homeAds for both layouts.
        HomeTabletScreen(
            billingStatus = billingStatus,
            languageFrom = languageFrom,
            languageTo = languageTo,
            isFloatShowing = isFloatShowing,
            specialOffer = specialOffer,
            specialOfferCountDown = specialOfferCountDown,
            ad = model.homeAds,
            onCloseAds = { model.homeAds = null },
            isOfflineMode = model.offlineMode,
            isAiTranslation = model.aiTranslation,
            isAiTranslationMax = model.aiTranslationMax,
            onChangeFromLanguage = onChangeFromLanguage,
            onChangeToLanguage = onChangeToLanguage,
            onShowFloat = {
                if (Settings.canDrawOverlays(context).not()) {
                    // The package: URI opens this app's own overlay-permission page. The result
                    // comes back through redirectToOverlayPermission, and the long toast is shown
                    // at the same time to explain the redirect.
                    redirectToOverlayPermission.launch(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:${context.packageName}")))
                    Toast.makeText(context, R.string.main_overlay_permission_hint, Toast.LENGTH_LONG).show()
                } else if (model.mediaProjectionIntentHolder.mediaProjectionIntent == null) {
                    val mediaProjectionManager = context.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
                    startMediaProjectionLauncher.launch(mediaProjectionManager.createScreenCaptureIntent())
                } else {
                    context.startFloatServiceFor(FloatService.START_FOR_SHOW_FLOAT)
                }
            },
            onDismissFloat = {
                context.startFloatServiceFor(FloatService.START_FOR_STOP)
            },
            onUpgrade = onUpgrade,
            onHelp = onHelp,
            onOfflineModeChange = { offlineMode ->
                onOfflineModeChanged(
                    model,
                    { languageFrom },
                    { languageTo },
                    { showOfflineDialog = it },
                    { isFromDownloaded },
                    { isToDownloaded },
                    { showDownloadDialog = it },
                    offlineMode,
                )
            },
            onAiTranslationChange = {
                model.updateAiTranslation(it)
            },
            onAiTranslationMaxChange = {
                model.updateAiTranslationMax(it)
            },
            onRateUs = {
                model.rateUs(context)
            },
            onFeedback = {
                model.feedback(context)
            },
            onPrivacy = {
                model.privacyPolicy(context)
            },
            onPurchaseSpecialOffer = {
                model.specialOfferProductDetails?.let { product -> model.purchase(context as Activity, product) }
            },
        )
    } else {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopCenter
        ) {

            // The background drawable is chosen by isTabletDevice(), a separate check from the
            // isTablet() call that picked this phone branch.
            Image(
                painter = painterResource(id = if (isTabletDevice()) R.drawable.bg_common_tablet else R.drawable.bg_common),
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
                // isActive is the plain pro flag. The show-float and dismiss actions repeat the
                // tablet branch step for step, including the permission, consent and service
                // order.
                LanguageSection(
                    isFloatShowing = isFloatShowing,
                    isActive = billingStatus.isPro,
                    languageFrom = languageFrom,
                    languageTo = languageTo,
                    onChangeFrom = onChangeFromLanguage,
                    onChangeTo = onChangeToLanguage,
                    onShowFloat = {
                        if (Settings.canDrawOverlays(context).not()) {
                            redirectToOverlayPermission.launch(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:${context.packageName}")))
                            Toast.makeText(context, R.string.main_overlay_permission_hint, Toast.LENGTH_LONG).show()
                        } else if (model.mediaProjectionIntentHolder.mediaProjectionIntent == null) {
                            val mediaProjectionManager = context.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
                            startMediaProjectionLauncher.launch(mediaProjectionManager.createScreenCaptureIntent())
                        } else {
                            context.startFloatServiceFor(FloatService.START_FOR_SHOW_FLOAT)
                        }
                    },
                    onDismissFloat = {
                        context.startFloatServiceFor(FloatService.START_FOR_STOP)
                    },
                    onUpgrade = {onUpgrade(0)},
                    onHelp = onHelp
                )

                // Offline, AI and AI-max toggles. The offline toggle runs through
                // onOfflineModeChanged with the same getters and setters as the tablet branch, so
                // both layouts share one dialog state.
                TranslationOptionSection(
                    modifier = Modifier.padding(top = 30.dp),
                    isPremium = billingStatus.isPro,
                    isPremiumPlus = billingStatus.isProMax,
                    offlineMode = model.offlineMode,
                    aiTranslation = model.aiTranslation,
                    aiTranslationMax = model.aiTranslationMax,
                    onOfflineModeChange = {
                        onOfflineModeChanged(
                            model,
                            { languageFrom },
                            { languageTo },
                            { showOfflineDialog = it },
                            { isFromDownloaded },
                            { isToDownloaded },
                            { showDownloadDialog = it },
                            it,
                        )
                    },
                    onAiTranslationChange = {
                        model.updateAiTranslation(it)
                    },
                    onAiTranslationMaxChange = {
                        model.updateAiTranslationMax(it)
                    },
                    onUpgrade = onUpgrade
                )

                // Offer, purchase and ad cards appear only for non-pro users. Pro users go
                // straight from the options section to settings.
                if (billingStatus.isPro.not()) {
                    // Exactly one of the two upgrade cards shows: the special offer when
                    // specialOffer is non-null, or else the generic purchase card from the Elvis
                    // fallback below. Buying does nothing while specialOfferProductDetails is
                    // null.
                    specialOffer?.let {
                        SpecialOfferSection(
                            modifier = Modifier.padding(start = 24.dp, top = 24.dp, end = 24.dp),
                            remainingTime = specialOfferCountDown,
                            discount = it.saveDiscount,
                            originalPrice = it.originalPrice,
                            specialPrice = it.specialPrice,
                            onUpgrade = {
                                model.specialOfferProductDetails?.let { product -> model.purchase(context as Activity, product) }
                            }
                        )
                    }

                    // The Elvis operator is used as a statement here. PurchaseSection is composed
                    // only when specialOffer is null, and its result is discarded.
                    specialOffer ?: PurchaseSection(
                        modifier = Modifier.padding(start = 30.dp, top = 30.dp, end = 30.dp),
                        onUpgrade = { onUpgrade(0) }
                    )

                    // The ad card shows while model.homeAds is non-null. Closing it sets the field
                    // to null, which removes the card with nothing else needed.
                    model.homeAds?.let { ads ->
                        HomeAdsComposeLayout(
                            modifier = Modifier.padding(start = 30.dp, top = 30.dp, end = 30.dp),
                            nativeAd = ads,
                            onCloseAds = { model.homeAds = null }
                        )
                    }
                }

                SettingsSection(
                    modifier = Modifier.padding(top = 30.dp),
                    onRateUs = {
                        model.rateUs(context)
                    },
                    onFeedback = {
                        model.feedback(context)
                    },
                    onPrivacy = {
                        model.privacyPolicy(context)
                    }
                )

                // space below the last section
                Spacer(modifier = Modifier.size(80.dp))
            }
        }
    }

    // Opened only by onOfflineModeChanged when at least one side lacks offlineAvailable. The title
    // names the missing sides. For example, if only the source lacks support the title is its name
    // alone, and if both lack it the title is "From & To". Both buttons just close the dialog
    // without changing offline mode.
    if (showOfflineDialog) {
        AlertDialog(
            onDismissRequest = { showOfflineDialog = false },
            confirmButton = {
                TextButton(
                    onClick = { showOfflineDialog = false },
                    colors = ButtonDefaults.textButtonColors(contentColor = greenColor),
                ) {
                    Text(text = stringResource(id = R.string.home_language_offline_ok))
                }
            },
            modifier = Modifier.width(360.dp),
            dismissButton = null,
            icon = {
                Icon(painter = painterResource(id = R.drawable.ic_offline), contentDescription = "")
            },
            title = {
                Text(
                    if (languageFrom.offlineAvailable.not() && languageTo.offlineAvailable.not()) "${languageFrom.name} & ${languageTo.name}"
                    else if (languageFrom.offlineAvailable.not()) languageFrom.name
                    else languageTo.name
                )
            },
            text = {
                Text(text = stringResource(id = R.string.home_language_offline_not_available_hint))
            },
            containerColor = Color.White,
            properties = DialogProperties(usePlatformDefaultWidth = false)
        )
    }

    if (showDownloadDialog) {
        // Worked out again on each recomposition from the derived flags, so the open dialog
        // follows download progress. For example, source downloaded and target downloading gives
        // downloading true and downloaded false: a dimmed "turn on" label, no cancel button and a
        // spinner.
        val downloading = isFromDownloading || isToDownloading
        val downloaded = isFromDownloaded && isToDownloaded
        // The title lists the sides that are not yet downloaded, using the same "&" form as the
        // offline dialog. Once both are present it switches to "From - To".
        AlertDialog(
            onDismissRequest = { showDownloadDialog = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        onDownloadConfirmed(
                            downloaded,
                            model,
                            downloading,
                            { showDownloadDialog = it },
                            { isFromDownloaded },
                            { languageFrom },
                            { isToDownloaded },
                            { languageTo },
                        )
                    },
                    colors = ButtonDefaults.textButtonColors(contentColor = greenColor),
                ) {
                    // While downloading, the label shows "turn on", dimmed to half opacity, but
                    // the button stays clickable. onDownloadConfirmed ignores the tap in that
                    // state.
                    Text(
                        text = if (downloading) {
                            stringResource(id = R.string.home_language_offline_turn_on)
                        } else if (downloaded) {
                            stringResource(id = R.string.home_language_offline_turn_on)
                        } else {
                            stringResource(id = R.string.home_language_offline_download)
                        },
                        modifier = Modifier.alpha(if (downloading) 0.5f else 1f),
                        color = baseBlackColor
                    )
                }
            },
            modifier = Modifier.width(330.dp),
            dismissButton = {
                if (downloading.not()) {
                    TextButton(
                        onClick = { showDownloadDialog = false },
                        colors = ButtonDefaults.textButtonColors(contentColor = greenColor),
                    ) {
                        Text(text = stringResource(id = R.string.home_language_offline_cancel))
                    }
                }
            },
            icon = {
                Icon(painter = painterResource(id = R.drawable.ic_offline), contentDescription = "")
            },
            title = {
                Text(
                    if (isFromDownloaded.not() && isToDownloaded.not()) "${languageFrom.name} & ${languageTo.name}"
                    else if (isFromDownloaded.not()) languageFrom.name
                    else if (isToDownloaded.not()) languageTo.name
                    else "${languageFrom.name} - ${languageTo.name}"
                )
            },
            text = {
                if (downloaded) {
                    // downloaded is checked before downloading here, as in onDownloadConfirmed,
                    // while the button label checks downloading first.
                    Text(text = stringResource(id = R.string.home_language_offline_download_finished), style = typography.bodyLarge)
                } else if (downloading) {
                    Row(
                        modifier = Modifier
                            .padding(vertical = 16.dp)
                            .fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center
                    ) {
                        Text(text = stringResource(id = R.string.home_language_offline_downloading), style = typography.bodyLarge)
                        CircularProgressIndicator(
                            modifier = Modifier
                                .padding(start = 10.dp)
                                .size(20.dp),
                            strokeWidth = 1.5.dp,
                            color = greenColor
                        )
                    }
                } else {
                    Text(text = stringResource(id = R.string.home_language_offline_not_download_hint), style = typography.bodyLarge)
                }
            },
            containerColor = Color.White,
            properties = DialogProperties(usePlatformDefaultWidth = false)
        )
    }
}

/**
 * Compares against list entries exactly and is case-sensitive. "zh-TW" is looked up as "zh", while
 * any other code, including "zh-CN", is looked up as it stands.
 */
private fun List<String>.holdsModelFor(language: LanguageVO) =
    contains(if (language.code == "zh-TW") "zh" else language.code)

/**
 * Decides what a tap on the offline toggle does. The languages and download flags are passed as
 * lambdas so they are read when the tap happens, not when the callback was built. Turning the
 * toggle off is always applied immediately with no checks.
 */
private fun onOfflineModeChanged(
    model: HomeViewModel,
    languageFrom: () -> LanguageVO,
    languageTo: () -> LanguageVO,
    showOfflineDialogSetter: (value: Boolean) -> Unit,
    isFromDownloaded: () -> Boolean,
    isToDownloaded: () -> Boolean,
    showDownloadDialogSetter: (value: Boolean) -> Unit,
    offlineMode: Boolean,
) {
    if (offlineMode) {
        // Both languages must support offline use, or else only the unavailable-languages dialog
        // opens and offline mode stays as it was.
        if (languageFrom().offlineAvailable && languageTo().offlineAvailable) {
            // Example: both languages support offline use, the source is downloaded and the target
            // is not. This opens the download dialog instead of enabling the mode.
            if (isFromDownloaded() && isToDownloaded())
                model.updateOfflineMode(true)
            else
                showDownloadDialogSetter(true)
        } else {
            showOfflineDialogSetter(true)
        }
    } else {
        model.updateOfflineMode(false)
    }
}

/**
 * Confirm action of the download dialog. downloaded and downloading are values captured when the
 * dialog last recomposed, while the per-side flags and languages are read through lambdas at tap
 * time.
 */
private fun onDownloadConfirmed(
    downloaded: Boolean,
    model: HomeViewModel,
    downloading: Boolean,
    showDownloadDialogSetter: (value: Boolean) -> Unit,
    isFromDownloaded: () -> Boolean,
    languageFrom: () -> LanguageVO,
    isToDownloaded: () -> Boolean,
    languageTo: () -> LanguageVO,
) {
    // Both models are present, so enable offline mode and close the dialog in one tap.
    if (downloaded) {
        model.updateOfflineMode(true)
        showDownloadDialogSetter(false)
    } else if (downloading) {
        // a download is already running, nothing to do
    } else {
        // Starts downloads only for the missing sides. For example, with the source already
        // downloaded only languageTo is requested. The dialog stays open and offline mode is not
        // switched on, so the user confirms again once the downloads finish.
        if (isFromDownloaded().not()) model.downloadModel(languageFrom())
        if (isToDownloaded().not()) model.downloadModel(languageTo())
    }
}
