// Stand-in for the Google Mobile Ads next-gen SDK's NativeAd (no ad network here): a plain-text ad with a
// blank media view; see AdsStandIn.
package com.google.android.libraries.ads.mobile.sdk.nativead;

public final class NativeAd {
    public enum NativeAdType { NATIVE }

    private final String headline;
    private final String body;
    private final String callToAction;

    NativeAd(String headline, String body, String callToAction) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }
}
