// Stand-in for the Google Mobile Ads next-gen SDK's AppOpenAd (no ad network here); see AdsStandIn.
package com.google.android.libraries.ads.mobile.sdk.appopen;

import android.app.Activity;
import com.google.android.libraries.ads.mobile.sdk.AdsStandIn;
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;

public final class AppOpenAd {
    private volatile AppOpenAdEventCallback adEventCallback;
    private boolean shown;

    private AppOpenAd() {
    }

    public static void load(AdRequest adRequest, AdLoadCallback<AppOpenAd> adLoadCallback) {
        AdsStandIn.load(adRequest.getAdUnitId(), AppOpenAd::new, adLoadCallback::onAdLoaded,
                adLoadCallback::onAdFailedToLoad);
    }

    public AppOpenAdEventCallback getAdEventCallback() {
        return adEventCallback;
    }

    public void setAdEventCallback(AppOpenAdEventCallback adEventCallback) {
        this.adEventCallback = adEventCallback;
    }

    public void show(Activity activity) {
        boolean alreadyShown;
        synchronized (this) {
            alreadyShown = shown;
            shown = true;
        }
        AdsStandIn.show(activity, this::getAdEventCallback, null, alreadyShown);
    }
}
