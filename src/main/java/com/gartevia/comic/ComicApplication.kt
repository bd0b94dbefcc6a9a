/*
 * Application entry point that sets up logging, the Mobile Ads SDK and MBridge settings, then
 * hands activity lifecycle tracking to the injected AppOpenManager.
 */
package com.gartevia.comic

import com.google.android.libraries.ads.mobile.sdk.MobileAds
import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationConfig
import com.mbridge.msdk.out.MBridgeSDKFactory
import com.gartevia.comic.core.ads.AppOpenManager
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import timber.log.Timber

@HiltAndroidApp
class ComicApplication : Hilt_ComicApplication() {

    @Inject
    lateinit var appOpenManager: AppOpenManager

    override fun onCreate() {
        // Hilt performs field injection inside the generated base onCreate, so appOpenManager may
        // only be used after this call.
        super.onCreate()
        Timber.plant(Timber.DebugTree())

        MobileAds.initialize(
            this, InitializationConfig.Builder("ca-app-pub-0000000000000000~0000000000")
                .build()
        )

        // Settings
        MBridgeSDKFactory.getMBridgeSDK().apply {
            setConsentStatus(this@ComicApplication, 1)
            setDoNotTrackStatus(this@ComicApplication, false)
        }

        // After load app, it will auto check whether show app open or not
        appOpenManager.register(this)
    }
}
