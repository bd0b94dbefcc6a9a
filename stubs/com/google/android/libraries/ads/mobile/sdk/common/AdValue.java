// Stand-in for the Google Mobile Ads next-gen SDK's AdValue (the paid-event value). No ad is paid for here,
// so none is ever made; the type exists for the onAdPaid callback.
package com.google.android.libraries.ads.mobile.sdk.common;

public final class AdValue {
    private AdValue() {
    }
}
