// Stand-in for the Google Mobile Ads next-gen SDK's CustomNativeAd. The stand-in serves no custom-format ads,
// so none is ever made; the type exists for NativeAdLoaderCallback.
package com.google.android.libraries.ads.mobile.sdk.nativead;

public final class CustomNativeAd {
    private CustomNativeAd() {
    }
}
