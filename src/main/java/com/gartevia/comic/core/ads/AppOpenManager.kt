/*
 * Shows an app open ad when the app returns to the foreground and preloads one when it goes to the
 * background, for users who are not pro. Lifecycle callbacks count started activities: a move from
 * zero to one that isn't a configuration change calls showAdIfAvailable, and a drop to zero calls
 * loadAd. A loaded ad stays usable for four hours. While it shows, a white overlay covers the
 * decor view; on dismiss or failure the overlay is removed, the ad is dropped and a new one is
 * loaded.
 */
package com.gartevia.comic.core.ads

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAd
import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAdEventCallback
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.gartevia.billing.BillingConfig
import com.gartevia.comic.core.config.RemoteConfig
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class AppOpenManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val remoteConfig: RemoteConfig,
    private val billingConfig: BillingConfig
) : Application.ActivityLifecycleCallbacks {

    /**
     * Single cached ad, cleared once it is dismissed or fails to show so loadAd can fetch a
     * replacement.
     */
    internal var appOpenAd: AppOpenAd? = null
    private var currentActivity: Activity? = null
    /**
     * Epoch millis of the last successful load; isAdAvailable also needs a non-null ad, so the
     * initial 0 never makes an ad look fresh.
     */
    private var loadTime = 0L
    /**
     * Marks a recreated activity, so the start that follows a rotation is not taken as a return to
     * the foreground.
     */
    private var isChangingConfig = false
    /**
     * Started activities, excluding RecordPermissionActivity; 0 means the app is in the
     * background.
     */
    private var numStartedActivities = 0
    internal var isShowingAd = false
    private var overlayView: View? = null

    fun register(application: Application) {
        application.registerActivityLifecycleCallbacks(this)
    }

    internal fun loadAd() {
        // Returns early for pro users or when a fresh ad is cached; an in-flight load is not
        // tracked, so overlapping calls can each request an ad.
        if (billingConfig.billingStatus.isPro) return
        if (isAdAvailable()) return
        val adRequest = AdRequest.Builder(remoteConfig.adsAppOpenUnit())
            .build()

        AppOpenAd.load(
            adRequest,
            object : AdLoadCallback<AppOpenAd> {
                override fun onAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                    loadTime = Date().time
                    Timber.d("AppOpenAd loaded successfully.")
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    Timber.d("AppOpenAd failed to load: ${loadAdError.message}")
                }
            }
        )
    }

    private fun showAdIfAvailable() {
        if (billingConfig.billingStatus.isPro) return
        if (isShowingAd) return

        // With nothing usable cached, this only starts a load, and the ad can appear on a later
        // foreground transition, not this one.
        if (!isAdAvailable()) {
            loadAd()
            return
        }

        val activity = currentActivity ?: return

        if (activity.isChangingConfigurations) {
            Timber.d("Activity is changing configurations, skip AppOpenAd.")
            return
        }

        when (activity::class.java.simpleName) {
            "RewardActivity", "UpgradeActivity", "RecordPermissionActivity" -> return
        }

        val ad = appOpenAd

        if (ad != null && isAdAvailable()) {
            // The overlay goes up before show, so the activity content sits behind white until the
            // full-screen ad appears.
            showOverlay(activity)
            ad.adEventCallback = object : AppOpenAdEventCallback {
                // State and views are updated inside runOnUiThread, keeping them on the main
                // thread whichever thread the callback uses.
                override fun onAdShowedFullScreenContent() {
                    activity.runOnUiThread {
                        isShowingAd = true
                        Timber.d("AppOpenAd showed.")
                    }
                }

                override fun onAdDismissedFullScreenContent() {
                    activity.runOnUiThread {
                        removeOverlay(activity)
                        // Dropping the ad first lets loadAd pass its isAdAvailable check and fetch
                        // a replacement.
                        appOpenAd = null
                        isShowingAd = false
                        loadAd()
                        Timber.d("AppOpenAd dismissed.")
                    }
                }

                override fun onAdFailedToShowFullScreenContent(adError: FullScreenContentError) {
                    activity.runOnUiThread {
                        removeOverlay(activity)
                        appOpenAd = null
                        isShowingAd = false
                        loadAd()
                        Timber.d("AppOpenAd failed to show: ${adError.message}")
                    }
                }
            }

            activity.runOnUiThread {
                ad.show(activity)
            }
        } else {
            loadAd()
        }
    }

    private fun isAdAvailable(): Boolean {
        return appOpenAd != null && wasAdLoadTimeLessThanNHoursAgo(4)
    }

    private fun wasAdLoadTimeLessThanNHoursAgo(numHours: Long): Boolean {
        // Four hours is 14,400,000 ms; an ad loaded three hours ago has a difference of 10,800,000
        // and still counts as available.
        val dateDifference = Date().time - loadTime
        val numMilliSecondsPerHour = 3600000L
        return dateDifference < numMilliSecondsPerHour * numHours
    }

    // --- Overlay ---
    private fun showOverlay(activity: Activity) {
        activity.runOnUiThread {
            try {
                // This runs on the UI thread, so runOnUiThread inside removeOverlay runs at once
                // and the old overlay is gone before the new one is added.
                if (overlayView != null) removeOverlay(activity)
                val decorView = activity.window.decorView as? ViewGroup ?: return@runOnUiThread
                val view = View(activity).apply { setBackgroundColor(Color.WHITE) }
                val layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                decorView.addView(view, layoutParams)
                overlayView = view
                Timber.d("Opaque white overlay added to ${activity.javaClass.simpleName}")
            } catch (e: Exception) {
                Timber.e(e, "Failed to show overlay")
            }
        }
    }

    internal fun removeOverlay(activity: Activity) {
        activity.runOnUiThread {
            try {
                overlayView?.let {
                    val decorView = activity.window.decorView as? ViewGroup
                    decorView?.removeView(it)
                    overlayView = null
                    Timber.d("Opaque white overlay removed from ${activity.javaClass.simpleName}")
                }
            } catch (e: Exception) {
                Timber.e(e, "Failed to remove overlay")
            }
        }
    }

    // --- ActivityLifecycleCallbacks ---
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // A saved state means the activity is being recreated, so the next start is treated as a
        // configuration change.
        if (savedInstanceState != null || activity.isChangingConfigurations) isChangingConfig =
            true
    }

    override fun onActivityStarted(activity: Activity) {
        // Start, resume and stop all ignore RecordPermissionActivity, so it never changes the
        // count or becomes currentActivity.
        if (activity::class.java.simpleName == "RecordPermissionActivity") return
        currentActivity = activity
        numStartedActivities++
        if (numStartedActivities == 1 && !isChangingConfig && !activity.isChangingConfigurations) {
            Timber.d("App transitioned to foreground. Show AppOpenAd.")
            showAdIfAvailable()
        }
        // The flag covers a single start, so it is cleared after every start.
        isChangingConfig = false
    }

    override fun onActivityResumed(activity: Activity) {
        if (activity::class.java.simpleName == "RecordPermissionActivity") return
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {
        if (activity::class.java.simpleName == "RecordPermissionActivity") return
        if (activity.isChangingConfigurations) isChangingConfig = true
        numStartedActivities--
        if (numStartedActivities == 0 && !activity.isChangingConfigurations) {
            Timber.d("App transitioned to background. Preloading AppOpenAd.")
            // Stops holding a stopped activity; onActivityStarted sets the reference again before
            // any show.
            currentActivity = null
            loadAd()
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Clears the reference so this singleton does not hold a destroyed activity.
        if (currentActivity == activity) currentActivity = null
    }

    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
