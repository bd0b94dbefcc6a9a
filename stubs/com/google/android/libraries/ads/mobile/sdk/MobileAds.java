// Stand-in for the Google Mobile Ads next-gen SDK entry point (com.google.android.libraries.ads.mobile.sdk),
// which the registry does not serve. There is no ad network here: see AdsStandIn for how ads load and show.
package com.google.android.libraries.ads.mobile.sdk;

import android.content.Context;
import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationConfig;

public final class MobileAds {
    private static volatile InitializationConfig config;

    private MobileAds() {
    }

    public static void initialize(Context context, InitializationConfig initializationConfig) {
        config = initializationConfig;
    }
}
