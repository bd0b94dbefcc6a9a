package com.gartevia.comic.extras

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.StandInStore
import com.gartevia.comic.AppLauncher
import com.gartevia.comic.ComposeSemantics
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class NativeAdsTest {
    @Before
    fun setUp() = Extras.resetStandIns()

    @After
    fun tearDown() = Extras.resetStandIns()

    private fun adShown(activity: Activity): NativeAdView {
        val root = activity.window.decorView
        // Waits up to the default ten seconds of real time for an ad view. The single() that
        // follows also fails when two ad views are on screen.
        assertTrue("no native ad", Extras.waitFor(root, layout = false) { Extras.adViews(root).isNotEmpty() })
        return Extras.adViews(root).single()
    }

    /** The ad's headline, body and call to action are in its views; the close button removes the card. */
    private fun assertShownAndClosable(activity: Activity, adView: NativeAdView) {
        assertEquals("Sample ad", (adView.headlineView as TextView).text.toString())
        assertTrue((adView.bodyView as TextView).text.isNotEmpty())
        assertEquals("Open", (adView.callToActionView as TextView).text.toString())
        // The close control is the one ImageView in the ad with a click listener. single() fails
        // when there are none or several.
        val close = Extras.views(adView, ImageView::class.java).single { it.hasOnClickListeners() }
        close.performClick()
        val root = activity.window.decorView
        assertTrue("ad not closed", Extras.waitFor(root, layout = false) { Extras.adViews(root).isEmpty() })
    }

    @Test
    fun homePageShowsANativeAdThatCanBeClosed() {
        val activity = AppLauncher.launch().get()
        assertShownAndClosable(activity, adShown(activity))
    }

    /**
     * For this test the class qualifiers are replaced by a 1024 by 768 dp screen, which gives the
     * tablet Home layout.
     */
    @Test
    @Config(qualifiers = "w1024dp-h768dp")
    fun tabletHomeShowsANativeAdThatCanBeClosed() {
        val activity = AppLauncher.launch().get()
        assertShownAndClosable(activity, adShown(activity))
    }

    @Test
    fun bookPageShowsANativeAdThatCanBeClosed() {
        val activity = AppLauncher.launch().get()
        // Closing the Home ad first leaves the Book page's ad as the only ad view, so the single()
        // in adShown can find it.
        adShown(activity).let { Extras.views(it, ImageView::class.java).single { v -> v.hasOnClickListeners() }.performClick() }
        Extras.openBookPage(activity.window.decorView)
        assertShownAndClosable(activity, adShown(activity))
    }

    @Test
    fun aProUserGetsNoAdOnEitherPage() {
        StandInStore.addOwnedPurchase("pro_lifelong", BillingClient.ProductType.INAPP)
        // The first start learns the purchase from the store (the app's own billing init).
        AppLauncher.launch().get().finish()
        val activity = AppLauncher.launch().get()
        val root = activity.window.decorView
        // The condition never holds, so the full 1500 ms always passes, giving a late ad time to
        // appear before the check that there is none.
        Extras.waitFor(root, 1500, layout = false) { false }
        assertTrue(Extras.adViews(root).isEmpty())
        Extras.openBookPage(root)
        Extras.waitFor(root, 1500, layout = false) { false }
        assertTrue(Extras.adViews(root).isEmpty())
        // Non-empty texts show that the Book page did render, so the empty ad list does not just
        // come from a blank screen.
        assertTrue(ComposeSemantics.texts(root).isNotEmpty())
    }
}
