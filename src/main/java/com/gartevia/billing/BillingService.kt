/*
 * Keeps a cached licence in step with the Play store and publishes it on two producers:
 * billingStatusProducer for what is owned and purchaseStatusProducer for the progress of a
 * purchase flow. Every store call first suspends in connect until the client is ready. The billing
 * library's callbacks are turned into suspend results with suspendCancellableCoroutine. A purchase
 * starts in launchBillingFlow and ends in onPurchasesUpdated, which then calls queryBilling so
 * that the cache matches the store's full owned list. restoreInApp and restoreSubs only add to the
 * cache; they never clear it.
 */
package com.gartevia.billing

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.gartevia.foundation.core.producer.MutableProducer
import com.gartevia.foundation.vo.billing.BillingStatus
import com.gartevia.foundation.vo.billing.PurchaseInfo
import com.gartevia.foundation.vo.billing.PurchaseStatus
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber

/**
 * Talks to Google Play Billing and keeps [BillingConfig] (the cached licence) in step with what the
 * store says the user owns. Purchases completed in a flow are added to it; a full query of owned
 * purchases replaces it.
 */
class BillingService(
    private val context: Context,
    private val billingConfig: BillingConfig
) : PurchasesUpdatedListener {

    /**
     * Starts from the status already cached in BillingConfig, so observers see the last known
     * licence before any store query returns. It is republished after each purchase and at the end
     * of each queryBilling run.
     */
    val billingStatusProducer = MutableProducer(billingConfig.billingStatus)

    /**
     * Moves to FAILED when connect or the flow start fails, and to PURCHASED, CANCELED or FAILED
     * in onPurchasesUpdated. It keeps its last value until the next update.
     */
    val purchaseStatusProducer = MutableProducer(PurchaseStatus.IDLE)

    /**
     * Because of the SupervisorJob, a failure in one launched job does not cancel the scope or
     * later launches. Work in this scope runs on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * This service is the client's purchases listener, so flow results come back through
     * onPurchasesUpdated. With pending purchases enabled, the store can report purchases whose
     * payment is not complete. These carry state PENDING and are filtered out wherever purchases
     * are read below.
     */
    private val billingClient = BillingClient.newBuilder(context)
        .setListener(this)
        .enablePendingPurchases()
        .build()

    fun init() {
        // Returns at once; the refreshed status appears later on billingStatusProducer.
        queryBilling()
    }

    /**
     * The outcome arrives in onPurchasesUpdated. Subscriptions are bought with their last offer,
     * the one whose price the app shows.
     */
    fun launchBillingFlow(activity: Activity, productDetails: ProductDetails) {
        // Connecting may suspend, so the flow is built inside a coroutine, and this method returns
        // before the store screen appears.
        scope.launch {
            if (!connect()) {
                purchaseStatusProducer.update(PurchaseStatus.FAILED)
                return@launch
            }
            val params = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
            // In-app products have no subscription offers, so no token is set for them. For a
            // subscription with offers [base, intro], the token of intro, the last one, is used.
            productDetails.subscriptionOfferDetails?.lastOrNull()?.let {
                params.setOfferToken(it.offerToken)
            }
            val flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(params.build()))
            // A new plan replaces the subscription held, or the user would pay for both.
            billingConfig.purchaseInfo.productInfoList.firstOrNull { it.isSubscription }
                ?.takeIf { productDetails.productType == BillingClient.ProductType.SUBS }
                ?.let {
                    // Only the first cached subscription is replaced, and only when the product
                    // being bought is itself a subscription. Buying an in-app item leaves held
                    // subscriptions alone.
                    flowParams.setSubscriptionUpdateParams(
                        BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                            .setOldPurchaseToken(it.purchaseToken)
                            .setSubscriptionReplacementMode(
                                BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.WITH_TIME_PRORATION
                            )
                            .build()
                    )
                }
            // On OK the store screen is shown and the status stays unchanged until
            // onPurchasesUpdated. Only a start that is not OK is reported here.
            val result = billingClient.launchBillingFlow(activity, flowParams.build())
            if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                Timber.d("launchBillingFlow failed: ${result.debugMessage}")
                purchaseStatusProducer.update(PurchaseStatus.FAILED)
            }
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // Pending purchases are dropped. An OK result that carries only pending items
                // returns without touching the cache or either producer.
                val purchased = purchases.orEmpty()
                    .filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                if (purchased.isEmpty()) return
                billingConfig.updateBillingStatus(purchased.flatMap { it.products })
                billingConfig.updatePurchaseInfo(purchased)
                // Published only after BillingConfig has taken in the purchase, so observers read
                // the new licence.
                billingStatusProducer.update(billingConfig.billingStatus)
                purchaseStatusProducer.update(PurchaseStatus.PURCHASED)
                // Acknowledging and the queryBilling that follows both run asynchronously, so the
                // cache can change again after PURCHASED has been published.
                acknowledge(purchased)
                // A plan that replaced another ends that one: the store's owned list drops it.
                queryBilling()
            }

            // A user cancel gets its own status, distinct from FAILED, and leaves the cache
            // untouched.
            BillingClient.BillingResponseCode.USER_CANCELED ->
                purchaseStatusProducer.update(PurchaseStatus.CANCELED)

            else -> {
                // Every other response code, including errors from the store, ends the flow as
                // FAILED.
                Timber.d("purchase failed: ${billingResult.debugMessage}")
                purchaseStatusProducer.update(PurchaseStatus.FAILED)
            }
        }
    }

    /** Null when the store cannot be reached; products it does not sell are left out. */
    suspend fun queryProductDetails(
        subSkuList: List<String>,
        inAppSkuList: List<String>
    ): List<ProductDetails>? {
        // Both types must succeed; one failed query returns null even if the other had results. An
        // empty sku list skips its query and counts as success, so (["a"], []) makes one store
        // call.
        if (!connect()) return null
        val subs = queryProductsOfType(subSkuList, BillingClient.ProductType.SUBS) ?: return null
        val inApps = queryProductsOfType(inAppSkuList, BillingClient.ProductType.INAPP) ?: return null
        // Subscriptions come first in the list, then in-app products.
        return subs + inApps
    }

    private suspend fun queryProductsOfType(skuList: List<String>, type: String): List<ProductDetails>? {
        // An empty request is answered without building params or calling the store.
        if (skuList.isEmpty()) return emptyList()
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(skuList.map {
                QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(type).build()
            })
            .build()
        // Suspends until the callback runs. A response that is not OK becomes null, so callers can
        // tell a failure from an empty result.
        return suspendCancellableCoroutine { continuation ->
            billingClient.queryProductDetailsAsync(params) { result, productDetailsList ->
                continuation.resume(
                    if (result.responseCode == BillingClient.BillingResponseCode.OK) productDetailsList else null
                )
            }
        }
    }

    suspend fun querySubscriptionPurchase(): PurchaseQueryStatus =
        queryPurchases(BillingClient.ProductType.SUBS)

    suspend fun queryInAppPurchase(): PurchaseQueryStatus =
        queryPurchases(BillingClient.ProductType.INAPP)

    private suspend fun queryPurchases(type: String): PurchaseQueryStatus {
        // A failed connection has the same shape as a failed query: succeed is false and the list
        // is empty. Callers must check succeed before trusting an empty list.
        if (!connect()) return PurchaseQueryStatus(false, emptyList())
        val params = QueryPurchasesParams.newBuilder().setProductType(type).build()
        // Only PURCHASED entries are kept; pending ones never reach the cache from here.
        return suspendCancellableCoroutine { continuation ->
            billingClient.queryPurchasesAsync(params) { result, purchases ->
                continuation.resume(
                    PurchaseQueryStatus(
                        result.responseCode == BillingClient.BillingResponseCode.OK,
                        purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                    )
                )
            }
        }
    }

    suspend fun restoreInApp(): Boolean = restore(queryInAppPurchase())

    suspend fun restoreSubs(): Boolean = restore(querySubscriptionPurchase())

    /** True when the store reports owned purchases; those not cached yet are added to BillingConfig. */
    private fun restore(status: PurchaseQueryStatus): Boolean {
        // Returns false both for a failed query and for a store that lists nothing owned.
        if (!status.succeed || status.purchaseList.isEmpty()) return false
        billingConfig.updateBillingStatus(status.purchaseList.flatMap { it.products })
        // Deduplicates by purchase token, while the status still receives every owned product id.
        // Example: with token t1 cached and the store returning t1 and t2, only t2 is added to the
        // purchase info.
        val knownTokens = billingConfig.purchaseInfo.productInfoList.map { it.purchaseToken }
        billingConfig.updatePurchaseInfo(status.purchaseList.filter { it.purchaseToken !in knownTokens })
        return true
    }

    /**
     * Asks the store for everything owned and, when both queries succeed, makes the cached licence
     * exactly that, so a lapsed subscription stops counting. The result is published.
     */
    fun queryBilling() {
        scope.launch {
            // The two queries run one after the other in this coroutine, subscriptions first.
            val subs = querySubscriptionPurchase()
            val inApps = queryInAppPurchase()
            // If either query fails, the cache is left as it was, so losing the connection never
            // revokes a licence. The unchanged status is still republished below.
            if (subs.succeed && inApps.succeed) {
                val owned = subs.purchaseList + inApps.purchaseList
                billingConfig.setBillingStatus(BillingStatus(owned.flatMap { it.products }))
                // Clearing first makes the purchase info hold exactly the owned list; without it,
                // a lapsed or replaced purchase would stay cached.
                billingConfig.setPurchaseInfo(PurchaseInfo())
                billingConfig.updatePurchaseInfo(owned)
                // Also acknowledges any owned purchase that is still unacknowledged, whichever
                // path it came from.
                acknowledge(owned)
            }
            billingStatusProducer.update(billingConfig.billingStatus)
        }
    }

    private fun acknowledge(purchases: List<Purchase>) {
        // The filter reads each Purchase object's own acknowledged flag, and each remaining
        // purchase gets a separate request.
        purchases.filter { !it.isAcknowledged }.forEach { purchase ->
            val params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
            // The result is only logged and not retried here. The next queryBilling run
            // acknowledges any owned purchase that is still unacknowledged.
            billingClient.acknowledgePurchase(params) {
                Timber.d("acknowledge ${purchase.products}: ${it.responseCode}")
            }
        }
    }

    /** Connects to the store if needed; false when it cannot be reached. */
    private suspend fun connect(): Boolean {
        // A ready client is reused; otherwise a new connection is started for this call.
        if (billingClient.isReady) return true
        return suspendCancellableCoroutine { continuation ->
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    // A second callback, such as a disconnect after setup has finished, finds the
                    // continuation no longer active and is ignored. Resuming it twice would throw.
                    if (continuation.isActive) {
                        // Any setup code other than OK yields false.
                        continuation.resume(
                            billingResult.responseCode == BillingClient.BillingResponseCode.OK
                        )
                    }
                }

                override fun onBillingServiceDisconnected() {
                    // A disconnect before setup finishes makes connect return false. After that,
                    // isReady is false, so the next call reconnects.
                    if (continuation.isActive) continuation.resume(false)
                }
            })
        }
    }
}
