/*
 * Runs the home screen's state and actions: translation settings, offline mode, model downloads,
 * billing status, the native home ad, the rate-us prompt and links out to the store, the privacy
 * policy and email feedback. Each use case's flow becomes a StateFlow seeded from LocalConfig,
 * RemoteConfig or BillingConfig, so the screen reads a value before the first emission arrives.
 * Compose state fields carry values that change only through this class's methods. Actions that
 * need a Context take it per call rather than holding it.
 */
package com.gartevia.comic.presentation.home

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.core.net.toUri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.gartevia.billing.BillingConfig
import com.gartevia.comic.R
import com.gartevia.comic.core.config.LocalConfig
import com.gartevia.comic.core.config.RemoteConfig
import com.gartevia.comic.data.vo.LanguageVO
import com.gartevia.comic.data.vo.TranslationOption
import com.gartevia.comic.domain.usecase.billing.GetBillingStatusUseCase
import com.gartevia.comic.domain.usecase.floatstatus.GetFloatStatusUseCase
import com.gartevia.comic.domain.usecase.language.GetFromLanguageUseCase
import com.gartevia.comic.domain.usecase.language.GetToLanguageUseCase
import com.gartevia.comic.domain.usecase.offlinemodels.DownloadModelUseCase
import com.gartevia.comic.domain.usecase.offlinemodels.GetDownloadedModelUseCase
import com.gartevia.comic.domain.usecase.offlinemodels.GetDownloadingModelUseCase
import com.gartevia.comic.domain.usecase.translationoption.GetTranslationOptionUseCase
import com.gartevia.comic.domain.usecase.translationoption.UpdateTranslationOptionUseCase
import com.gartevia.comic.service.MediaProjectionIntentHolder
import com.gartevia.foundation.utils.DeviceUtils
import com.gartevia.foundation.vo.billing.BillingStatus
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber

class HomeViewModel @Inject constructor(
    private val localConfig: LocalConfig,
    private val remoteConfig: RemoteConfig,
    private val billingConfig: BillingConfig,
    private val getBillingStatusUseCase: GetBillingStatusUseCase,
    private val getFromLanguageUseCase: GetFromLanguageUseCase,
    private val getToLanguageUseCase: GetToLanguageUseCase,
    private val getFloatStatusUseCase: GetFloatStatusUseCase,
    private val getTranslationOptionUseCase: GetTranslationOptionUseCase,
    private val updateTranslationOptionUseCase: UpdateTranslationOptionUseCase,
    val mediaProjectionIntentHolder: MediaProjectionIntentHolder,
    private val downloadModelUseCase: DownloadModelUseCase,
    private val getDownloadedModelUseCase: GetDownloadedModelUseCase,
    private val getDownloadingModelUseCase: GetDownloadingModelUseCase,
) : ViewModel() {

    /**
     * Set to true by calculateShowRateUs; nothing in this class resets it.
     */
    var inited: Boolean = false

    /**
     * Compose state seeded from the stored flag; updateOfflineMode changes this and the stored
     * value together.
     */
    var offlineMode by mutableStateOf(localConfig.isOfflineMode)

    /**
     * WhileSubscribed(5000L) keeps the upstream collected for 5 seconds after the last collector
     * leaves, so a quick screen rotation does not restart it. Until the flow emits, value returns
     * the cached BillingConfig status.
     */
    val billingStatus: StateFlow<BillingStatus> = getBillingStatusUseCase().asFlow(emitDefault = true).stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000L),
        initialValue = billingConfig.billingStatus,
    )

    val languageFrom = getFromLanguageUseCase().asFlow(emitDefault = true).stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000L),
        initialValue = localConfig.languageFrom,
    )

    val languageTo = getToLanguageUseCase().asFlow(emitDefault = true).stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000L),
        initialValue = localConfig.languageTo,
    )

    /**
     * Reads as false until the float status flow emits for the first time.
     */
    val isFloatShowing = getFloatStatusUseCase.getFloatStatus().asFlow(emitDefault = true).stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000L),
        initialValue = false,
    )

    val translationOption = getTranslationOptionUseCase.getTranslationOption().asFlow(emitDefault = true).stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000L),
        initialValue = localConfig.translationOption,
    )

    /**
     * Stays null until the ad loader delivers an ad; the loader callback overwrites it with each
     * ad received.
     */
    var homeAds: NativeAd? by mutableStateOf(null)

    /**
     * Read from remote config once, when the view model is built, and not refreshed afterwards.
     */
    var goodRateLimit = remoteConfig.goodRateLimit()

    val downloadedModelList = getDownloadedModelUseCase().asFlow(emitDefault = true).stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000L),
        initialValue = localConfig.getDownloadedModels(),
    )

    /**
     * Starts empty because there is no cached list of in-progress downloads to seed it with.
     */
    val downloadingModelList = getDownloadingModelUseCase().asFlow(emitDefault = true).stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000L),
        initialValue = emptyList(),
    )

    fun downloadModel(languageVO: LanguageVO) {
        downloadModelUseCase(languageVO)
    }

    fun updateTranslationOption(option: TranslationOption) {
        updateTranslationOptionUseCase.updateTranslationOption(option)
    }

    /**
     * Only calculateShowRateUs can set this to true, and only saveRateUsShowed sets it back to
     * false.
     */
    var showRateUs by mutableStateOf(false)
        private set

    fun calculateShowRateUs() {
        inited = true
        viewModelScope.launch(Dispatchers.IO) {
            // Wait a moment before deciding whether the rate-us prompt should appear
            delay(1500L)
            // The decision is whatever LocalConfig reports after the 1500 ms delay, so any change
            // to the stored flags during that window is included.
            showRateUs = localConfig.shouldShowRateUs()
        }
    }

    fun loadAds(context: Context) {
        // Reads the current StateFlow value, so if nothing has collected billingStatus yet, this
        // check uses the BillingConfig value given as initialValue.
        if (billingStatus.value.isPro()) {
            Timber.d("pro user, no ads")
            return
        }
        val videoOptions = VideoOptions.Builder().setStartMuted(true).setClickToExpandRequested(
            false,
        ).build()
        // The ad unit id comes from remote config, and every native ad delivered replaces homeAds.
        val loader = AdLoader.Builder(context, remoteConfig.adsHomeUnit()).forNativeAd { ad ->
            homeAds = ad
        }.withAdListener(object : AdListener() {
            // A failed load is only logged, so homeAds keeps any ad it already holds, or stays
            // null.
            override fun onAdFailedToLoad(adError: LoadAdError) {
                Timber.d("load home ads failed, code = ${adError.code} msg = ${adError.message}")
            }
        }).withNativeAdOptions(
            NativeAdOptions.Builder().setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE).setVideoOptions(
                videoOptions,
            ).setAdChoicesPlacement(NativeAdOptions.ADCHOICES_BOTTOM_LEFT).build(),
        ).build()
        // Asks for a single native ad with a default request.
        loader.loadAds(AdRequest.Builder().build(), 1)
    }

    fun updateOfflineMode(offlineMode: Boolean) {
        // Updates the observable state first, then persists it so that the next view model starts
        // from the same mode.
        this.offlineMode = offlineMode
        localConfig.isOfflineMode = offlineMode
    }

    fun saveRateUsShowed() {
        // Hides the prompt right away and records that it was shown, which
        // LocalConfig.shouldShowRateUs can consult on later checks.
        showRateUs = false
        localConfig.rateUsShowed = true
    }

    fun rateUs(context: Context) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + context.packageName))
        // Checking resolveActivity first avoids ActivityNotFoundException; when no app can open
        // the page, the user sees a toast instead.
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        } else {
            Toast.makeText(context, "No play store or browser app", Toast.LENGTH_LONG).show()
        }
    }

    fun privacyPolicy(context: Context) {
        // There is no resolve check here, so a missing handler or any other exception is caught
        // and only logged.
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = "https://privacy.example/policy".toUri()
            context.startActivity(intent)
        } catch (e: Exception) {
            Timber.d(e.message)
        }
    }

    fun feedback(context: Context) {
        val selectorIntent = Intent(Intent.ACTION_SENDTO)
        selectorIntent.data = "mailto:".toUri()

        val emailIntent = Intent(Intent.ACTION_SEND)
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@mail.example"))
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name) + " Feedback")
        emailIntent.putExtra(Intent.EXTRA_TEXT, parseMessage(context))
        emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        // The mailto selector makes the system match only apps that handle mailto, while the SEND
        // intent still carries the recipient, subject and body extras.
        emailIntent.selector = selectorIntent
        try {
            context.startActivity(emailIntent)
        } catch (e: ActivityNotFoundException) {
            // When no email app exists, the failure is only logged and the user gets no message.
            Timber.d("ActivityNotFoundException")
        }
    }

    /**
     * trimIndent strips the shared leading indentation, and the run of blank lines leaves room to
     * type above the app info block, which adds the running API level and the name from
     * DeviceUtils.
     */
    private fun parseMessage(context: Context): String {
        return """
            Write feedback below:
            
            
            
            
            
            
            
            
            
            
            
            App Info:
            Version-------------2.0.4
            API Level-----------${Build.VERSION.SDK_INT}
            Device--------------${DeviceUtils.getDeviceName()}
            """.trimIndent()
    }
}
