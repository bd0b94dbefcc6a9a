/*
 * Hosts the app's Compose UI behind a native splash screen that stays up while an app-open ad is
 * fetched for non-Pro users. The keepSplash flag ties it together: the splash condition polls it,
 * and the 3.5-second timeout, a load failure, the ad's show, dismiss and failure callbacks, and
 * configuration changes all clear it. A loaded ad is shown only if the splash is still held. A
 * white overlay covers the content from showAppOpenAd until the ad is dismissed or fails to show.
 * ScreenAdapt density is applied on resume and again on each configuration change.
 */
package com.gartevia.comic.presentation

import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowCompat
import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAd
import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAdEventCallback
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.gartevia.billing.BillingConfig
import com.gartevia.comic.core.config.LocalConfig
import com.gartevia.comic.core.config.RemoteConfig
import com.gartevia.comic.ui.theme.ComicTheme
import com.gartevia.foundation.core.adapt.ScreenAdapt
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    @Inject
    lateinit var billingConfig: BillingConfig
    @Inject
    lateinit var localConfig: LocalConfig
    @Inject
    lateinit var remoteConfig: RemoteConfig

    /**
     * Holds a loaded ad between load and show, and is reset to null after dismissal or a show
     * failure.
     */
    private var appOpenAd: AppOpenAd? = null
    /**
     * Set only once the SDK reports the ad on screen, so showAppOpenAd refuses to start a second
     * show while it is true.
     */
    private var isAdShowing = false

    /**
     * The cover view attached to decorView, kept so removeOverlay can detach it and showOverlay
     * never stacks a second one.
     */
    private var overlayView: View? = null

    /**
     * Starts true so the splash stays up until a later step clears it.
     */
    private var keepSplash = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skip splash screen logic if we have a saved state (managed by the system)
        if (savedInstanceState == null) {
            // Set up the native splash screen
            val splash = installSplashScreen()
            // The condition is checked again and again while the splash is up, so clearing
            // keepSplash from any callback releases the splash.
            splash.setKeepOnScreenCondition {
                keepSplash
            }
        } else {
            // If we are just recreating the Activity, don't keep the splash screen
            keepSplash = false
        }

        // Draw edge to edge behind the system bars
        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContent {
            ComicTheme {
                Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
                    ComicContent()
                }
            }
        }

        // Only on first creation, so a recreated activity does not load or show the ad again.
        if (savedInstanceState == null) {
            // Fetch and display App Open Ad
            loadAndShowAppOpenAd()
        }
    }

    override fun onResume() {
        super.onResume()
        ScreenAdapt.setCustomDensity(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Release the splash screen when the configuration changes
        keepSplash = false
        ScreenAdapt.setCustomDensity(this)
    }

    private fun loadAndShowAppOpenAd() {
        // Pro users get no ad, and the splash is released at once.
        if (billingConfig.billingStatus.isPro()) {
            keepSplash = false
            return
        }

        // The handler uses the main looper, so the timeout runs on the same thread as the
        // runOnUiThread callbacks and keepSplash is only touched from that thread.
        val handler = Handler(Looper.getMainLooper())
        // Acts only if nothing has released the splash yet. An ad that arrives after this has
        // fired is dropped in onAdLoaded, because keepSplash is then false.
        val timeoutRunnable = Runnable {
            if (keepSplash) {
                Timber.d("AppOpenAd load timed out, proceeding to main screen")
                keepSplash = false
            }
        }

        // 3.5s safety timeout
        handler.postDelayed(timeoutRunnable, 3500)

        val adRequest = AdRequest.Builder(remoteConfig.adsAppOpenUnit()).build()

        AppOpenAd.load(
            adRequest,
            object : AdLoadCallback<AppOpenAd> {
                override fun onAdLoaded(ad: AppOpenAd) {
                    runOnUiThread {
                        // Cancels the pending timeout. If the ad loads at 2 s, it is shown. If it
                        // loads at 4 s, the timeout has already cleared keepSplash at 3.5 s and
                        // the next line drops the ad.
                        handler.removeCallbacks(timeoutRunnable)
                        if (!keepSplash) return@runOnUiThread // Too late, already timed out
                        
                        appOpenAd = ad
                        showAppOpenAd()
                    }
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    runOnUiThread {
                        handler.removeCallbacks(timeoutRunnable)
                        Timber.d("AppOpenAd failed to load: ${error.message}")
                        // On a load failure the splash is released right away instead of waiting
                        // for the timeout.
                        keepSplash = false
                    }
                }
            },
        )
    }

    private fun showAppOpenAd() {
        // A local copy, so the null check still holds although appOpenAd is a mutable field.
        val ad = appOpenAd
        if (ad == null) {
            keepSplash = false
            return
        }

        if (isAdShowing) return
        
        // Cover the main UI with an opaque overlay while the ad is shown
        showOverlay()

        // Registered before ad.show is called, so the show, dismiss and failure events reach these
        // handlers.
        ad.adEventCallback = object : AppOpenAdEventCallback {
            override fun onAdDismissedFullScreenContent() {
                runOnUiThread {
                    removeOverlay()
                    // With the reference cleared, any later showAppOpenAd call just releases the
                    // splash and returns.
                    appOpenAd = null
                    isAdShowing = false
                    keepSplash = false
                    Timber.d("AppOpenAd dismissed")
                }
            }

            override fun onAdFailedToShowFullScreenContent(error: FullScreenContentError) {
                runOnUiThread {
                    removeOverlay()
                    appOpenAd = null
                    isAdShowing = false
                    keepSplash = false
                    Timber.d("AppOpenAd failed to show: ${error.message}")
                }
            }

            override fun onAdShowedFullScreenContent() {
                runOnUiThread {
                    isAdShowing = true
                    // The splash is released only once the ad is visible, while the overlay keeps
                    // the app content hidden beneath it.
                    keepSplash = false // Dismiss native splash to let ad take over
                    Timber.d("AppOpenAd showed")
                }
            }
        }

        runOnUiThread {
            ad.show(this@MainActivity)
        }
    }

    private fun showOverlay() {
        runOnUiThread {
            try {
                // Any earlier overlay is detached first, so at most one stays attached.
                if (overlayView != null) {
                    removeOverlay()
                }
                // If decorView is not a ViewGroup, no overlay is added.
                val root = window.decorView as? ViewGroup ?: return@runOnUiThread
                val view = View(this).apply {
                    setBackgroundColor(Color.WHITE)
                }
                // Added last to decorView at full size, so it draws over the Compose content.
                root.addView(view, ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                ))
                overlayView = view
                Timber.d("Opaque white overlay added to MainActivity")
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    private fun removeOverlay() {
        runOnUiThread {
            try {
                // With no overlay there is nothing to remove, so a second call does no work.
                val v = overlayView ?: return@runOnUiThread
                (window.decorView as? ViewGroup)?.removeView(v)
                overlayView = null
                Timber.d("Opaque white overlay removed from MainActivity")
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }
}
