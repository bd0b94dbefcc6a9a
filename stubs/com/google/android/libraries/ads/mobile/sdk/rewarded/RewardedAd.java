// Stand-in for the Google Mobile Ads next-gen SDK's RewardedAd (no ad network here); see AdsStandIn.
package com.google.android.libraries.ads.mobile.sdk.rewarded;

import android.app.Activity;
import com.google.android.libraries.ads.mobile.sdk.AdsStandIn;
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;

public final class RewardedAd {
    private volatile RewardedAdEventCallback adEventCallback;
    private boolean shown;

    private RewardedAd() {
    }

    public static void load(AdRequest adRequest, AdLoadCallback<RewardedAd> adLoadCallback) {
        AdsStandIn.load(adRequest.getAdUnitId(), RewardedAd::new, adLoadCallback::onAdLoaded,
                adLoadCallback::onAdFailedToLoad);
    }

    public RewardedAdEventCallback getAdEventCallback() {
        return adEventCallback;
    }

    public void setAdEventCallback(RewardedAdEventCallback adEventCallback) {
        this.adEventCallback = adEventCallback;
    }

    /** The reward is earned when the ad is watched to the end, before it is dismissed. */
    public void show(Activity activity, OnUserEarnedRewardListener onUserEarnedRewardListener) {
        boolean alreadyShown;
        synchronized (this) {
            alreadyShown = shown;
            shown = true;
        }
        AdsStandIn.show(activity, this::getAdEventCallback,
                () -> onUserEarnedRewardListener.onUserEarnedReward(new RewardItem(1, "reward")), alreadyShown);
    }
}
