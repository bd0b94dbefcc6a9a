// Stand-in for the Google Mobile Ads next-gen SDK's NativeAdLoaderCallback; see NativeAdLoader.
package com.google.android.libraries.ads.mobile.sdk.nativead;

import com.google.android.libraries.ads.mobile.sdk.banner.BannerAd;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;

public interface NativeAdLoaderCallback {
    default void onNativeAdLoaded(NativeAd nativeAd) {
    }

    default void onCustomNativeAdLoaded(CustomNativeAd customNativeAd) {
    }

    default void onBannerAdLoaded(BannerAd bannerAd) {
    }

    default void onAdLoadingCompleted() {
    }

    default void onAdFailedToLoad(LoadAdError adError) {
    }
}
