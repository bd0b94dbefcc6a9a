/*
 * Keeps a queue of preloaded rewarded ads for the translate start flow and hands them out one at a
 * time, skipping all work for pro users. loadTranslateStartAds starts a load only when the queue
 * is empty. The load callback and fetchTranslateStartAds both lock the AdsManager instance, so
 * queue changes from the two do not interleave.
 */
package com.gartevia.comic.core.ads

import android.content.Context
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd
import com.gartevia.billing.BillingConfig
import com.gartevia.comic.core.config.RemoteConfig
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class AdsManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val remoteConfig: RemoteConfig,
    private val billingConfig: BillingConfig
) {

    /**
     * Ads that are loaded but not yet handed out; a fetched ad leaves this list, so it goes to one
     * caller only.
     */
    private val finishAdsList = mutableListOf<RewardedAd>()

    fun loadTranslateStartAds() {
        if (billingConfig.billingStatus.isPro) return
        // Only finished loads are counted, so a second call while a load is still pending starts
        // another request.
        val unShowCount = finishAdsList.size
        Timber.d("finish unShowCount = $unShowCount")
        if (unShowCount > 0) {
            Timber.d("unShowCount > 0, not load finish ads...")
            return
        }
        val adRequest = AdRequest.Builder(remoteConfig.adsTranslateRewardUnit())
            .build()

        RewardedAd.load(
            adRequest,
            object : AdLoadCallback<RewardedAd> {
                override fun onAdLoaded(ad: RewardedAd) {
                    // Load callbacks may arrive on a background thread while fetch runs on another.
                    synchronized(this@AdsManager) { this@AdsManager.finishAdsList.add(ad) }
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Timber.d("load finish ads failed! code = ${adError.code} msg = ${adError.message}")
                }
            }
        )
    }

    @Synchronized
    fun fetchTranslateStartAds(): RewardedAd? {
        if (billingConfig.billingStatus.isPro) return null
        if (finishAdsList.isEmpty()) {
            Timber.d("finish ads list is empty, return null")
            return null
        }
        // Oldest ad first.
        val ad = finishAdsList[0]
        finishAdsList.removeAt(0)
        return ad
    }
}
