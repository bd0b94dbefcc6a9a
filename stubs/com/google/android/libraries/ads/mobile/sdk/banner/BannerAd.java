// Stand-in for the Google Mobile Ads next-gen SDK's BannerAd. The stand-in serves no banners, so none is ever
// made; the type exists for NativeAdLoaderCallback.
package com.google.android.libraries.ads.mobile.sdk.banner;

public final class BannerAd {
    private BannerAd() {
    }
}
