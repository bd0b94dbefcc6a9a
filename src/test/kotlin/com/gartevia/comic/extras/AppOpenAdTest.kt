package com.gartevia.comic.extras

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.StandInStore
import com.gartevia.comic.AppLauncher
import com.gartevia.comic.ComicApplication
import com.gartevia.comic.ComposeSemantics
import com.gartevia.comic.core.ads.AppOpenManager
import com.gartevia.comic.presentation.UpgradeActivity
import com.google.android.libraries.ads.mobile.sdk.AdsStandIn
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class AppOpenAdTest {
    private val manager: AppOpenManager
        get() = (RuntimeEnvironment.getApplication() as ComicApplication).appOpenManager

    @Before
    fun setUp() = Extras.resetStandIns()

    @After
    fun tearDown() = Extras.resetStandIns()

    /**
     * A fresh install has no remote config yet: the ad unit is empty until the app's init sets the
     * defaults, so its first start shows no ad. The next cold start does, through MainActivity's own
     * load (the manager's preload on leaving fails here, as it is gone with the process on a device).
     */
    private fun secondColdStart(): ActivityController<out Activity> {
        val first = AppLauncher.launch()
        Extras.waitFor(first.get().window.decorView, 1000, layout = false) { false }
        assertFalse(AdsStandIn.isAdShowing())
        AdsStandIn.failNextLoads(1)
        first.pause().stop().destroy()
        ComposeSemantics.idle(500)
        return AppLauncher.launch()
    }

    /** The user closes the cold-start ad and the app goes to the background. */
    private fun startCloseAndLeave() = secondColdStart().also {
        assertTrue("no app-open ad on a cold start", AdsStandIn.isAdShowing())
        AdsStandIn.closeAd(false)
        ComposeSemantics.idle(500)
        assertFalse(AdsStandIn.isAdShowing())
        it.pause().stop()
        ComposeSemantics.idle(500)
    }

    @Test
    fun coldStartAndReturnToTheForegroundShowAnAppOpenAd() {
        val controller = startCloseAndLeave()
        controller.start().resume()
        ComposeSemantics.idle(500)
        assertTrue("no app-open ad on return", AdsStandIn.isAdShowing())
    }

    @Test
    fun anAdOlderThanFourHoursIsReplacedNotShown() {
        val controller = startCloseAndLeave()
        val old = manager.appOpenAd
        assertNotNull(old)
        AppOpenManager::class.java.getDeclaredField("loadTime").apply { isAccessible = true }
            .setLong(manager, System.currentTimeMillis() - 4 * 3600_000L - 1000)
        controller.start().resume()
        ComposeSemantics.idle(500)
        assertFalse(AdsStandIn.isAdShowing())
        assertNotSame(old, manager.appOpenAd)
        assertNotNull(manager.appOpenAd)
    }

    @Test
    fun noAppOpenAdOverTheUpgradePage() {
        startCloseAndLeave()
        assertNotNull(manager.appOpenAd)
        Robolectric.buildActivity(UpgradeActivity::class.java).create().start()
        ComposeSemantics.idle(500)
        assertFalse(AdsStandIn.isAdShowing())
    }

    @Test
    fun aProUserGetsNoAppOpenAd() {
        StandInStore.addOwnedPurchase("pro_lifelong", BillingClient.ProductType.INAPP)
        // The first start learns the purchase from the store through the app's own billing init.
        val controller = secondColdStart()
        assertFalse("ad on a cold start for a Pro user", AdsStandIn.isAdShowing())
        controller.pause().stop()
        ComposeSemantics.idle(500)
        controller.start().resume()
        ComposeSemantics.idle(500)
        assertFalse("ad on return for a Pro user", AdsStandIn.isAdShowing())
    }
}
