/*
 * Backs the home screen by exposing billing, language, floating-status and offline-model data as
 * StateFlows. It also holds Compose state for three translation-mode switches, the rate-us prompt,
 * a native ad and a timed special offer, and it launches intents for the store, the privacy page
 * and feedback mail. The mode switches are always written to Compose state and LocalConfig
 * together, and a collector started at construction turns an AI mode off once billing status no
 * longer allows it. Calling init() once starts the rate-us delay and watches remote-config status.
 * Each SUCCEED or FAILED status runs checkSpecialOffer, which may query two products and start a
 * one-second countdown loop.
 */
package com.gartevia.comic.presentation.main.home

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.Intent.ACTION_SEND
import android.content.Intent.ACTION_SENDTO
import android.content.Intent.ACTION_VIEW
import android.content.Intent.EXTRA_EMAIL
import android.content.Intent.EXTRA_SUBJECT
import android.content.Intent.EXTRA_TEXT
import android.net.Uri
import android.os.Build
import android.util.Log
import android.widget.Toast
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.ProductDetails
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdLoader
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdLoaderCallback
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdRequest
import com.gartevia.billing.BillingConfig
import com.gartevia.comic.R
import com.gartevia.comic.core.config.LocalConfig
import com.gartevia.comic.core.config.RemoteConfig
import com.gartevia.comic.data.vo.LanguageVO
import com.gartevia.comic.data.vo.SpecialOffer
import com.gartevia.comic.data.vo.SpecialOfferVO
import com.gartevia.comic.domain.usecase.billing.GetBillingStatusUseCase
import com.gartevia.comic.domain.usecase.billing.PurchaseUseCase
import com.gartevia.comic.domain.usecase.billing.QueryProductDetailUseCase
import com.gartevia.comic.domain.usecase.floatstatus.GetFloatStatusUseCase
import com.gartevia.comic.domain.usecase.language.GetFromLanguageUseCase
import com.gartevia.comic.domain.usecase.language.GetToLanguageUseCase
import com.gartevia.comic.domain.usecase.offlinemodels.DownloadModelUseCase
import com.gartevia.comic.domain.usecase.offlinemodels.GetDownloadedModelUseCase
import com.gartevia.comic.domain.usecase.offlinemodels.GetDownloadingModelUseCase
import com.gartevia.comic.service.MediaProjectionIntentHolder
import com.gartevia.comic.ext.inAppPrice
import com.gartevia.foundation.utils.DeviceUtils
import com.gartevia.foundation.vo.RemoteConfigFetchStatus
import com.gartevia.foundation.vo.billing.BillingStatus
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Holds no Context, so the intent helpers and loadAds take one on each call.
 */
class HomeViewModel @Inject constructor(
    private val localConfig: LocalConfig,
    private val remoteConfig: RemoteConfig,
    private val billingConfig: BillingConfig,
    private val getBillingStatusUseCase: GetBillingStatusUseCase,
    private val getFromLanguageUseCase: GetFromLanguageUseCase,
    private val getToLanguageUseCase: GetToLanguageUseCase,
    private val getFloatStatusUseCase: GetFloatStatusUseCase,
    val mediaProjectionIntentHolder: MediaProjectionIntentHolder,
    private val downloadModelUseCase: DownloadModelUseCase,
    private val getDownloadedModelUseCase: GetDownloadedModelUseCase,
    private val getDownloadingModelUseCase: GetDownloadingModelUseCase,
    private val queryProductDetailUseCase: QueryProductDetailUseCase,
    private val purchaseUseCase: PurchaseUseCase
) : ViewModel() {

    /**
     * Seeded from billingConfig, so .value is usable before the first emission.
     * WhileSubscribed(5000) would keep upstream alive for five seconds after the last subscriber
     * leaves, but the collector launched in init subscribes for the ViewModel's whole life. Kotlin
     * runs property initializers and init blocks in textual order, so this declaration must stay
     * above init.
     */
    val billingStatus: StateFlow<BillingStatus> = getBillingStatusUseCase().asFlow(true)
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            initialValue = billingConfig.billingStatus
        )

    /**
     * Offline mode, AI translation and AI translation max are kept mutually exclusive: after init,
     * and after any update call that enables one of them, at most one of the three is true.
     */
    var offlineMode by mutableStateOf(localConfig.isOfflineMode)

    var aiTranslation by mutableStateOf(localConfig.isAiTranslation)
    var aiTranslationMax by mutableStateOf(localConfig.isAiTranslationMax)

    /**
     * Normalizes the persisted flags before the UI reads them: offline wins over both AI modes,
     * and AI translation wins over AI max. For example, stored (offline=false, ai=true, max=true)
     * becomes (false, true, false).
     */
    init {
        if (offlineMode) {
            aiTranslation = false
            localConfig.isAiTranslation = false
            aiTranslationMax = false
            localConfig.isAiTranslationMax = false
        } else {
            if (aiTranslation) {
                aiTranslationMax = false
                localConfig.isAiTranslationMax = false
            }
        }
        viewModelScope.launch {
            // Runs for every billing status, including the seeded initial value. A user who is not
            // pro loses AI translation and one who is not pro max loses AI max; both go through
            // the update methods so LocalConfig is rewritten too.
            billingStatus.collectLatest { status ->
                if (!status.isPro) {
                    if (aiTranslation) {
                        updateAiTranslation(false)
                    }
                }
                if (!status.isProMax) {
                    if (aiTranslationMax) {
                        updateAiTranslationMax(false)
                    }
                }
            }
        }
    }


    /**
     * Null until a loadAds call succeeds; each later success replaces it.
     */
    var homeAds by mutableStateOf<NativeAd?>(null)


    /**
     * Read once at construction, so later remote-config changes do not reach it.
     */
    var goodRateLimit: Int = remoteConfig.goodRateLimit()

    /**
     * Filled by prepareSpecialOffer; while it stays null there is no offer to show.
     */
    var specialOfferVO by mutableStateOf<SpecialOfferVO?>(null)
    var specialOfferProductDetails: ProductDetails? by mutableStateOf(null)
    var specialOfferOriginalProductDetails by mutableStateOf<ProductDetails?>(null)
    /**
     * Remaining offer time as hours, minutes and seconds, rewritten each second by
     * startSpecialOfferCountDown; it is reset to "00:00:00" when the window ends or the user
     * becomes pro.
     */
    var specialOfferCountDown by mutableStateOf("00:00:00")

    /**
     * Seeded from LocalConfig, so the stored language is available before the use case emits;
     * languageTo follows the same pattern.
     */
    val languageFrom = getFromLanguageUseCase().asFlow(true)
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            initialValue = localConfig.getLanguageFrom()
        )

    val languageTo = getToLanguageUseCase().asFlow(true)
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            initialValue = localConfig.getLanguageTo()
        )

    val isFloatShowing = getFloatStatusUseCase.getFloatStatus().asFlow(true)
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            initialValue = false
        )

    val downloadedModelList = getDownloadedModelUseCase().asFlow(true)
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            initialValue = localConfig.getDownloadedModels()
        )

    /**
     * Starts empty, so nothing shows as downloading until upstream emits.
     */
    val downloadingModelList = getDownloadingModelUseCase().asFlow(true)
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            initialValue = listOf()
        )

    /**
     * Progress and results arrive through downloadingModelList and downloadedModelList rather than
     * through a return value.
     */
    fun downloadModel(languageVO: LanguageVO) {
        downloadModelUseCase(languageVO)
    }

    /**
     * The private setter means only init() and saveRateUsShowed change it.
     */
    var showRateUs by mutableStateOf(false)
        private set

    /**
     * Makes repeated init() calls no-ops, so the coroutines below are launched only once per
     * ViewModel.
     */
    var inited = false

    /**
     * This method is used to init some necessary stuff, like check if need to show special offer or rate us...
     */
    fun init() {
        if (!inited) {
            inited = true
            viewModelScope.launch(Dispatchers.IO) {
                // Postpones the rate-us decision by 1.5 s after init() is called.
                delay(1500)
                showRateUs = localConfig.shouldShowRateUs()
            }
            viewModelScope.launch(Dispatchers.IO) {
                // Both SUCCEED and FAILED trigger the offer check, so the offer is evaluated even
                // when a fetch fails, using whatever values remoteConfig returns at that point;
                // other statuses are only logged.
                remoteConfig.status.toFlow(true).collectLatest { status ->
                    Timber.d("Remote config status: $status")
                    if (status == RemoteConfigFetchStatus.SUCCEED ||
                        status == RemoteConfigFetchStatus.FAILED
                    ) {
                        checkSpecialOffer()
                    }
                }
            }
        }
    }

    /**
     * Applies its gates in order: pro users, a disabled flag, a missing offer, and then an expired
     * window; only when all pass is prepareSpecialOffer called.
     */
    private fun checkSpecialOffer() {
        Timber.d("Check special offer.")
        if (billingStatus.value.isPro) {
            Timber.d("User is pro, not show special offer.")
            return
        }
        if (!remoteConfig.specialOfferEnable()) {
            Timber.d("Special offer not enable, return.")
            return
        }
        val specialOffer = remoteConfig.specialOffer()
        if (specialOffer == null) {
            Timber.d("No special offer, return.")
            return
        }
        val specialOfferStartTime = localConfig.specialOfferStartTime
        // A start time of 0L means the offer has never been checked. The first check stores the
        // current time, so the window runs from that moment across restarts. For example, with
        // specialHours 24 and a first check at time T, the offer stays valid until T + 86,400,000
        // ms.
        if (specialOfferStartTime == 0L) {
            Timber.d("First time. Set special offer start time.")
            localConfig.specialOfferStartTime = System.currentTimeMillis()
        } else {
            if (System.currentTimeMillis() - specialOfferStartTime > specialOffer.specialHours * 3600 * 1000) {
                Timber.d("Special offer out of time, not show.")
                return
            }
        }
        prepareSpecialOffer(specialOffer)
    }

    private fun prepareSpecialOffer(specialOffer: SpecialOffer) {
        viewModelScope.launch(Dispatchers.IO) {
            // Queries the original and the discounted SKU one after the other on IO, passing an
            // empty first list and the SKU in the second list. If either lookup yields nothing,
            // the coroutine ends and no offer is shown.
            val oldOfferList =
                queryProductDetailUseCase.querySync(listOf(), listOf(specialOffer.originalSku))
            val oldOffer = oldOfferList?.firstOrNull()
            val newOfferList = queryProductDetailUseCase.querySync(listOf(), listOf(specialOffer.sku))
            val newOffer = newOfferList?.firstOrNull()
            if (oldOffer == null || newOffer == null) return@launch

            // Both product details are published before the prices are checked. They can therefore
            // be set even when one-time offer details are missing, in which case no VO or
            // countdown follows.
            specialOfferOriginalProductDetails = oldOffer
            specialOfferProductDetails = newOffer

            val newPrice =
                newOffer.oneTimePurchaseOfferDetails?.priceAmountMicros ?: return@launch
            val oldPrice =
                oldOffer.oneTimePurchaseOfferDetails?.priceAmountMicros ?: return@launch
            // Integer math on micro amounts rounds down. For example, old 10,000,000 and new
            // 4,000,000 micros give (6,000,000 × 100) / 10,000,000 = 60 percent.
            val discountPercent = (oldPrice - newPrice) * 100 / oldPrice
            specialOfferVO =
                SpecialOfferVO(discountPercent.toInt(), oldOffer.inAppPrice(), newOffer.inAppPrice())
            startSpecialOfferCountDown(specialOffer)
        }
    }

    private fun startSpecialOfferCountDown(specialOffer: SpecialOffer) {
        viewModelScope.launch(Dispatchers.IO) {
            // Stops when the user turns pro or the window expires. Each pass recomputes the
            // remaining time from the stored start time instead of counting ticks, so delays
            // between passes do not accumulate; the loop also ends when viewModelScope is
            // cancelled.
            while (true) {
                if (billingStatus.value.isPro) {
                    specialOfferCountDown = "00:00:00"
                    break
                }
                val specialOfferStartTime = localConfig.specialOfferStartTime
                if (System.currentTimeMillis() - specialOfferStartTime > specialOffer.specialHours * 3600 * 1000) {
                    specialOfferCountDown = "00:00:00"
                    break
                }

                // With specialHours 24 and 3,723,000 ms elapsed, 82,677,000 ms remain, which gives
                // 22 hours, 57 minutes and 57 seconds, shown as "22:57:57".
                val leftTimeMs = specialOffer.specialHours * 3600 * 1000 -
                        (System.currentTimeMillis() - specialOfferStartTime)
                val hours = leftTimeMs / (3600 * 1000)
                val minutes = leftTimeMs % (3600 * 1000) / (60 * 1000)
                val seconds = leftTimeMs % (60 * 1000) / 1000
                specialOfferCountDown = String.format("%02d:%02d:%02d", hours, minutes, seconds)
                delay(1000)
            }
        }
    }

    /**
     * The Activity is passed straight through to purchaseUseCase.
     */
    fun purchase(activity: Activity, productDetails: ProductDetails) {
        purchaseUseCase.purchase(activity, productDetails)
    }

    /**
     * Skips pro users based on the current billing value. Otherwise each call starts a fresh load
     * request for the home ad unit from remote config.
     */
    fun loadAds(context: Context) {
        Log.d("HomeViewModel", "loadAds")
        if (billingStatus.value.isPro) {
            Timber.d("pro user, no ads")
            return
        }
        val nativeAdRequest = NativeAdRequest.Builder(
            remoteConfig.adsHomeUnit(),
            listOf(NativeAd.NativeAdType.NATIVE)
        ).build()
        NativeAdLoader.load(nativeAdRequest, object : NativeAdLoaderCallback {
            override fun onNativeAdLoaded(nativeAd: NativeAd) {
                // The state assignment is posted to the main dispatcher rather than done on the
                // callback's own thread.
                viewModelScope.launch(Dispatchers.Main) {
                    homeAds = nativeAd
                }
            }

            // A failure is only logged, and homeAds keeps its previous value.
            override fun onAdFailedToLoad(adError: LoadAdError) {
                Timber.d("load home ads failed, code = ${adError.code} msg = ${adError.message}")
            }

        })
    }


    /**
     * Turning offline on clears both AI modes. Turning it off changes nothing else, because both
     * are already false after offline was on.
     */
    fun updateOfflineMode(offlineMode: Boolean) {
        this.offlineMode = offlineMode
        localConfig.isOfflineMode = offlineMode
        if (offlineMode) {
            aiTranslation = false
            localConfig.isAiTranslation = false
            aiTranslationMax = false
            localConfig.isAiTranslationMax = false
        }
    }

    /**
     * Enabling clears offline and AI max; disabling touches only this flag. The billing collector
     * calls this with false.
     */
    fun updateAiTranslation(enabled: Boolean) {
        aiTranslation = enabled
        localConfig.isAiTranslation = enabled
        if (enabled) {
            offlineMode = false
            localConfig.isOfflineMode = false
            aiTranslationMax = false
            localConfig.isAiTranslationMax = false
        }
    }

    /**
     * Mirrors updateAiTranslation: enabling clears offline and AI translation, and disabling
     * changes only this flag.
     */
    fun updateAiTranslationMax(enabled: Boolean) {
        aiTranslationMax = enabled
        localConfig.isAiTranslationMax = enabled
        if (enabled) {
            offlineMode = false
            localConfig.isOfflineMode = false
            aiTranslation = false
            localConfig.isAiTranslation = false
        }
    }

    /**
     * Hides the prompt now and persists that it has been shown.
     */
    fun saveRateUsShowed() {
        showRateUs = false
        localConfig.rateUsShowed = true
    }

    fun rateUs(context: Context) {
        // Builds the store page link from the package name. resolveActivity checks for a handler
        // first; if none is found, a toast appears instead of a crash.
        val uri = Uri.parse("http://play.google.com/store/apps/details?id=" + context.packageName)
        val goToMarket = Intent(ACTION_VIEW, uri)
        if (goToMarket.resolveActivity(context.packageManager) != null) {
            context.startActivity(goToMarket)
        } else {
            Toast.makeText(context, "No play store or browser app", Toast.LENGTH_LONG).show()
        }
    }

    fun privacyPolicy(context: Context) {
        // Any exception from parsing or starting the intent, such as having no browser, is only
        // logged.
        try {
            val webpage = "https://privacy.example/policy"
            val intent = Intent(ACTION_VIEW)
            intent.data = Uri.parse(webpage)
            context.startActivity(intent)
        } catch (e: Exception) {
            Timber.d(e.message)
        }
    }

    fun feedback(context: Context) {
        // Used as the selector below, so the mailto scheme limits resolution to email apps while
        // the ACTION_SEND intent carries the recipient, subject and body extras.
        val intent = Intent(ACTION_SENDTO).apply { data = Uri.parse("mailto:") }
        val email = Intent(ACTION_SEND).apply {
            putExtra(EXTRA_EMAIL, arrayOf("feedback@support.example"))
            putExtra(
                EXTRA_SUBJECT,
                context.getString(R.string.app_name) + " Feedback"
            )
            putExtra(
                EXTRA_TEXT,
                parseMessage(context)
            )
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            selector = intent
        }

        // With no email app present, the failure is only logged.
        try {
            context.startActivity(email)
        } catch (e: ActivityNotFoundException) {
            Timber.d("ActivityNotFoundException")
        }
    }

    private fun parseMessage(context: Context): String {
        // trimIndent strips the shared indentation. The blank lines leave room for the user's text
        // above the block with app version, SDK level and device name.
        return """
            Write feedback below:
            
            
            
            
            
            
            
            
            
            
            
            App Info:
            Version-------------2.1.4
            API Level-----------${Build.VERSION.SDK_INT}
            Device--------------${DeviceUtils.deviceName}
            """.trimIndent()
    }

}
