/*
 * Shows a banner ad in Compose by hosting the SDK's AdView through AndroidView, stretched to full
 * width on top of the caller's modifier. The view is built once in the factory, where it
 * immediately builds a request from the given ad unit id and size and starts loading. Load results
 * are only logged.
 */
package com.gartevia.comic.widget

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.libraries.ads.mobile.sdk.banner.AdSize
import com.google.android.libraries.ads.mobile.sdk.banner.AdView
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAd
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAdRequest
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import timber.log.Timber

@Composable
fun BannerAds(
    modifier: Modifier = Modifier,
    adsId: String,
    adSize: AdSize,
) {
    // Only a factory is given, so a later change of adsId or adSize does not reload the view that
    // already exists.
    AndroidView(
        modifier = modifier.fillMaxWidth(),
        factory = { context ->
            val applicationContext = context.applicationContext
            AdView(applicationContext).apply {
                val request = BannerAdRequest.Builder(adsId, adSize).build()
                loadAd(request, object : AdLoadCallback<BannerAd> {
                    override fun onAdLoaded(ad: BannerAd) {
                        Timber.d("Banner ad loaded successfully")
                    }

                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        Timber.d("adsId: $adsId")
                        Timber.d("onAdFailedToLoad: ${adError.message}")
                    }
                })
            }
        }
    )
}
