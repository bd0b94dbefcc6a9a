// Stand-in for the Google Mobile Ads next-gen SDK's RewardedAdEventCallback; see AdsStandIn.
package com.google.android.libraries.ads.mobile.sdk.rewarded;

import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentEventCallback;

public interface RewardedAdEventCallback extends FullScreenContentEventCallback {
    default void onAdMetadataChanged() {
    }
}
