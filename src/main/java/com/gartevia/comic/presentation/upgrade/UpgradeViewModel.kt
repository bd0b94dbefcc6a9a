/*
 * Drives an upgrade screen: it exposes billing status and product details for several subscription
 * and one-time SKUs as Compose state and StateFlows, and forwards purchase and restore requests to
 * billing use cases. Callers must invoke init, which waits for the remote config fetch to succeed
 * or fail and then queries only the products the current billing status still allows upgrading to.
 * init also checks a time-limited special offer, storing its start time in local config. When both
 * offer products resolve, it publishes a discount view object and a countdown string refreshed
 * every second.
 */
package com.gartevia.comic.presentation.upgrade

import android.app.Activity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.ProductDetails
import com.gartevia.billing.BillingConfig
import com.gartevia.comic.core.config.LocalConfig
import com.gartevia.comic.core.config.RemoteConfig
import com.gartevia.comic.data.vo.SpecialOffer
import com.gartevia.comic.data.vo.SpecialOfferVO
import com.gartevia.comic.domain.usecase.billing.GetBillingStatusUseCase
import com.gartevia.comic.domain.usecase.billing.PurchaseUseCase
import com.gartevia.comic.domain.usecase.billing.QueryProductDetailUseCase
import com.gartevia.comic.domain.usecase.billing.QueryPurchaseUseCase
import com.gartevia.comic.domain.usecase.billing.RestorePurchaseUseCase
import com.gartevia.foundation.core.common.Result
import com.gartevia.foundation.core.common.data
import com.gartevia.foundation.core.common.succeeded
import com.gartevia.comic.ext.inAppPrice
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

class UpgradeViewModel @Inject constructor(
    private val billingConfig: BillingConfig,
    private val queryProductDetailUseCase: QueryProductDetailUseCase,
    private val purchaseUseCase: PurchaseUseCase,
    private val queryPurchaseUseCase: QueryPurchaseUseCase,
    private val restorePurchaseUseCase: RestorePurchaseUseCase,
    private val remoteConfig: RemoteConfig,
    private val localConfig: LocalConfig,
    private val getBillingStatusUseCase: GetBillingStatusUseCase,
) : ViewModel() {

    /**
     * Filled asynchronously by loadPremiumSku from query results; each stays null until its
     * product id comes back, so the UI must handle absence.
     */
    var monthlyProductDetail: ProductDetails? by mutableStateOf(null)
    var yearlyProductDetail: ProductDetails? by mutableStateOf(null)
    var lifelongProductDetail: ProductDetails? by mutableStateOf(null)
    var originalLifelongProductDetail: ProductDetails? by mutableStateOf(null)

    /**
     * Set by loadPremiumPlusSku in the same way as the fields above.
     */
    var maxWeeklyProductDetail: ProductDetails? by mutableStateOf(null)
    var maxYearlyProductDetail: ProductDetails? by mutableStateOf(null)

    /**
     * Set only when both offer products and both one-time prices resolve; the two details fields
     * below can be set even when this stays null.
     */
    var specialOfferVO: SpecialOfferVO? by mutableStateOf(null)
    var specialOfferProductDetails: ProductDetails? by mutableStateOf(null)
    var specialOfferOriginalProductDetails: ProductDetails? by mutableStateOf(null)
    /**
     * Formatted as hours:minutes:seconds and reset to all zeros when the countdown stops.
     */
    var specialOfferCountDown: String by mutableStateOf("00:00:00")

    /**
     * Until a subscriber appears, value holds the billingConfig snapshot, and collection stops
     * five seconds after the last subscriber leaves, so reads of value elsewhere may see an older
     * status.
     */
    val billingStatus: StateFlow<BillingStatus> =
        getBillingStatusUseCase().asFlow(true).stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            billingConfig.billingStatus
        )
    /**
     * Queries all four subscription SKUs and the lifelong in-app SKU as one list, starting as
     * Result.Loading; the original lifelong SKU is not part of it.
     */
    val productDetailListResult: StateFlow<Result<List<ProductDetails>>> =
        queryProductDetailUseCase.query(
            listOf(
                remoteConfig.skuProMonthly(),
                remoteConfig.skuProYearly(),
                remoteConfig.skuProMaxWeekly(),
                remoteConfig.skuProMaxYearly()
            ),
            listOf(remoteConfig.skuProLifelong())
        ).stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            Result.Loading
        )

    fun init() {
        // collectLatest cancels the previous handler when the status changes, but the loads launch
        // their own coroutines, so a second terminal status starts a second pair of queries.
        viewModelScope.launch(Dispatchers.IO) {
            remoteConfig.status.toFlow(true)
                .collectLatest {
                    Timber.d("remote config load status: ${it.name}")
                    // Failure proceeds too, so the SKU getters then return whatever remoteConfig
                    // holds without a fresh fetch.
                    if (it == RemoteConfigFetchStatus.SUCCEED ||
                        it == RemoteConfigFetchStatus.FAILED
                    ) {
                        loadPremiumSku(billingStatus.value)
                        loadPremiumPlusSku(billingStatus.value)
                    }
                }
        }

        // Runs immediately, without waiting for remote config, using the current billing status
        // value.
        checkSpecialOffer()
    }

    /**
     * Chooses products from the status: a monthly pro user gets the yearly subscription and
     * lifelong purchase, a yearly pro user only the lifelong purchase, and a user who is not pro,
     * or is pro max, gets all four products.
     */
    private fun loadPremiumSku(billingStatus: BillingStatus) {
        viewModelScope.launch(Dispatchers.IO) {
            val subs = arrayListOf<String>()
            val iaps = arrayListOf<String>()
            if (!billingStatus.isPro() || billingStatus.isProMax()) {
                subs.addAll(listOf(remoteConfig.skuProMonthly(), remoteConfig.skuProYearly()))
                iaps.addAll(
                    listOf(
                        remoteConfig.skuProLifelong(), remoteConfig.skuProLifelongOriginal()
                    )
                )
            } else {
                when {
                    billingStatus.isProMonthly() -> {
                        subs.add(remoteConfig.skuProYearly())
                        iaps.add(remoteConfig.skuProLifelong())
                    }

                    billingStatus.isProYearly() -> {
                        iaps.add(remoteConfig.skuProLifelong())
                    }
                }
            }
            // A pro status that is neither pro max, monthly nor yearly yields two empty lists and
            // skips the query.
            if (subs.isEmpty() && iaps.isEmpty()) {
                return@launch
            }
            queryProductDetailUseCase.query(subs, iaps).collectLatest {
                // Failed or loading results leave the fields unchanged, and ids matching no SKU
                // are ignored.
                if (it.succeeded) {
                    it.data?.forEach { productDetails ->
                        when (productDetails.productId) {
                            remoteConfig.skuProYearly() -> yearlyProductDetail = productDetails
                            remoteConfig.skuProMonthly() -> monthlyProductDetail = productDetails
                            remoteConfig.skuProLifelong() -> lifelongProductDetail = productDetails
                            remoteConfig.skuProLifelongOriginal() -> originalLifelongProductDetail =
                                productDetails
                        }
                    }
                }
            }
        }
    }

    /**
     * Only pro max status narrows the choice: pro max weekly users are offered just the yearly
     * tier, and other pro max users get nothing, which returns before querying.
     */
    private fun loadPremiumPlusSku(billingStatus: BillingStatus) {
        viewModelScope.launch(Dispatchers.IO) {
            val subs = arrayListOf<String>()
            if (!billingStatus.isProMax()) {
                subs.addAll(listOf(remoteConfig.skuProMaxWeekly(), remoteConfig.skuProMaxYearly()))
            } else if (billingStatus.isProMaxWeekly()) {
                subs.add(remoteConfig.skuProMaxYearly())
            }
            if (subs.isEmpty()) {
                return@launch
            }
            queryProductDetailUseCase.query(subs, emptyList()).collectLatest {
                if (it.succeeded) {
                    it.data?.forEach { productDetails ->
                        when (productDetails.productId) {
                            remoteConfig.skuProMaxWeekly() -> maxWeeklyProductDetail =
                                productDetails

                            remoteConfig.skuProMaxYearly() -> maxYearlyProductDetail =
                                productDetails
                        }
                    }
                }
            }
        }
    }

    fun restorePurchases() {
        viewModelScope.launch(Dispatchers.IO) {
            // Runs on the IO dispatcher and ignores the result; status changes reach the UI
            // through billingStatus.
            restorePurchaseUseCase.restore()
        }
    }

    fun purchase(activity: Activity, productDetails: ProductDetails) {
        // Called on the caller's thread, since the billing flow is launched against the given
        // activity.
        purchaseUseCase.purchase(activity, productDetails)
    }

    private fun checkSpecialOffer() {
        //检查特惠情况
        Timber.d("Check special offer.")
        // Gates run in order: pro status, the remote enable flag, presence of an offer, then the
        // elapsed time window.
        if (billingStatus.value.isPro()) {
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

        val startTime = localConfig.specialOfferStartTime
        // A stored zero means the offer has not been shown yet, so the window opens now and the
        // offer is prepared without a time check.
        if (startTime == 0L) {
            Timber.d("First time. Set special offer start time.")
            //第一次展示特惠，设置起始时间
            localConfig.specialOfferStartTime = System.currentTimeMillis()
        } else {
            val now = System.currentTimeMillis()
            // The window is specialHours in milliseconds, e.g. 24 hours gives 86,400,000 ms; once
            // elapsed time exceeds it, each later call returns here.
            if (now - startTime > specialOffer.specialHours * 3600000) {
                Timber.d("Special offer out of time, not show.")
                return
            }
        }
        prepareSpecialOffer(specialOffer)
    }

    private fun prepareSpecialOffer(specialOffer: SpecialOffer) {
        viewModelScope.launch(Dispatchers.IO) {
            // Both lookups treat the SKU as a one-time product and take the first result; if
            // either is missing nothing is published.
            val originalProductDetail =
                queryProductDetailUseCase.querySync(
                    emptyList(), listOf(specialOffer.originalSku)
                )?.firstOrNull()
            val productDetail = queryProductDetailUseCase.querySync(
                emptyList(), listOf(specialOffer.sku)
            )?.firstOrNull()
            if (originalProductDetail == null || productDetail == null) {
                return@launch
            }
            // Assigned before the price check, so these may be set while specialOfferVO stays
            // null.
            specialOfferOriginalProductDetails = originalProductDetail
            specialOfferProductDetails = productDetail

            val price =
                productDetail.oneTimePurchaseOfferDetails?.priceAmountMicros
            val originalPrice =
                originalProductDetail.oneTimePurchaseOfferDetails?.priceAmountMicros
            if (price == null || originalPrice == null) {
                return@launch
            }
            // Integer percentage truncated toward zero, e.g. an original price of 10,000,000
            // micros and a special price of 4,000,000 gives 6,000,000 × 100 / 10,000,000 = 60.
            val discount = (originalPrice - price) * 100 / originalPrice

            specialOfferVO = SpecialOfferVO(
                saveDiscount = discount.toInt(),
                originalPrice = originalProductDetail.inAppPrice(),
                specialPrice = productDetail.inAppPrice()
            )

            // The countdown starts only once the view object exists.
            startSpecialOfferCountDown(specialOffer)
        }
    }

    /**
     * Ticks about once per second until the user becomes pro, the window ends, or viewModelScope
     * is cancelled, re-reading the stored start time on each pass.
     */
    private fun startSpecialOfferCountDown(specialOffer: SpecialOffer) {
        viewModelScope.launch(Dispatchers.IO) {
            while (true) {
                if (billingStatus.value.isPro()) {
                    specialOfferCountDown = "00:00:00"
                    break
                }
                val startTime = localConfig.specialOfferStartTime
                val now = System.currentTimeMillis()
                if (now - startTime > specialOffer.specialHours * 3600000) {
                    specialOfferCountDown = "00:00:00"
                    break
                }
                // Remaining milliseconds are split into fields, e.g. 24 hours with 3,723,000 ms
                // elapsed leaves 82,677,000 ms, which is 22 hours, 57 minutes and 57 seconds,
                // shown as 22:57:57.
                var gap = specialOffer.specialHours * 3600000 - (now - startTime)
                val hours = gap / 3600000
                gap = gap % 3600000
                val minutes = gap / 60000
                gap = gap % 60000
                val seconds = gap / 1000
                specialOfferCountDown = String.format("%02d:%02d:%02d", hours, minutes, seconds)
                delay(1000)
            }
        }
    }
}
