/*
 * Pairs an interstitial ad with a required created value and a mutable show counter starting at
 * zero.
 */
package com.gartevia.comic.data.vo

import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd

data class InterstitialAdsVO(val interstitialAd : InterstitialAd,
var showCount : Int=0,val created : Long)
