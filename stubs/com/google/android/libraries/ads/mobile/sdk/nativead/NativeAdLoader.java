// Stand-in for the Google Mobile Ads next-gen SDK's NativeAdLoader (no ad network here): answers on the main
// thread with one plain-text native ad, or a load error (see AdsStandIn), then reports loading completed.
package com.google.android.libraries.ads.mobile.sdk.nativead;

import com.google.android.libraries.ads.mobile.sdk.AdsStandIn;

public final class NativeAdLoader {
    private NativeAdLoader() {
    }

    public static void load(NativeAdRequest nativeAdRequest, NativeAdLoaderCallback callback) {
        AdsStandIn.load(nativeAdRequest.getAdUnitId(),
                () -> new NativeAd("Sample ad", "An ad in place of a real one: no ad network is reachable.", "Open"),
                ad -> {
                    if (nativeAdRequest.getNativeAdTypes().contains(NativeAd.NativeAdType.NATIVE)) {
                        callback.onNativeAdLoaded(ad);
                    }
                    callback.onAdLoadingCompleted();
                },
                error -> {
                    callback.onAdFailedToLoad(error);
                    callback.onAdLoadingCompleted();
                });
    }
}
