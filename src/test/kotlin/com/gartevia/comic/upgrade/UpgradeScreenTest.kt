/*
 * Tests the upgrade screen through the real launcher activity, finding texts and clicks in the
 * Compose semantics tree. The store's behaviour is set through StandInStore and remote values
 * through standInServerValues. Most tests turn off the special offer, launch Home, tap one of its
 * AI toggles and then poll with waitFor, since products load on real background threads. reset
 * runs both before and after each test: it tears down the launched activity and clears the store,
 * the remote values and the choreographer pause, so no test sees another's state.
 */
package com.gartevia.comic.upgrade

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.android.billingclient.api.StandInStore
import com.gartevia.billing.BillingConfig
import com.gartevia.comic.AppLauncher
import com.gartevia.comic.ComposeSemantics
import com.gartevia.comic.R
import com.gartevia.comic.presentation.UpgradeActivity
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The upgrade screen, its plans and prices, purchases, the special offer and the demo. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class UpgradeScreenTest {
    /**
     * Both are getters, so each use builds them anew instead of holding one object across a test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val billingConfig get() = BillingConfig(app)

    /**
     * Kept so that reset can take the launched Home through pause, stop and destroy.
     */
    private var home: ActivityController<out Activity>? = null

    @Before
    @After
    fun reset() {
        // The app's window closes while frames still wait for the clock: a spinner left running on
        // it would keep the next test's looper from ever going idle.
        home?.pause()?.stop()?.destroy()
        home = null
        StandInStore.reset()
        FirebaseRemoteConfig.standInServerValues.clear()
        ShadowChoreographer.setPaused(false)
    }

    /**
     * A remote value of "false" hides the special offer, so the plan texts stand alone.
     */
    private fun noSpecialOffer() {
        FirebaseRemoteConfig.standInServerValues["_208_special_offer_enable"] = "false"
    }

    private fun launchHome() = AppLauncher.launch().also { home = it }

    /** The app from its launcher, then the Home page's AI toggle that a free user taps. */
    private fun openUpgrade(toggle: String = "AI Translation"): Activity {
        // The toggle shows only once Home has filled in, so the test waits for it before clicking.
        val activity = launchHome().get()
        waitFor(activity, toggle)
        click(activity, toggle)
        return activity
    }

    @Test
    fun homeToggleOpensPremiumTabWithPricesAndBackReturns() {
        noSpecialOffer()
        val activity = openUpgrade()
        // Lifetime appearing means the prices have loaded; the test then checks both tabs' names
        // and the Premium plans with their prices.
        val shown = waitFor(activity, "Lifetime")
        listOf("Premium", "Premium+", "$49.99", "$99.99", "Yearly", "$29.99", "Monthly", "$4.99")
            .forEach { assertTrue("$it in $shown", it in shown) }

        (activity as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        // Lets the back navigation settle before Home's texts are read.
        ComposeSemantics.idle()
        val home = texts(activity)
        assertTrue("Translation Options" in home && "Premium+" !in home)
    }

    @Test
    fun maxToggleOpensPremiumPlusTabAndTabsSwitch() {
        noSpecialOffer()
        // The Max toggle opens the Premium+ tab, which offers Weekly at $59.99 and the demo but
        // not Lifetime.
        val activity = openUpgrade("AI Translation Max")
        val shown = waitFor(activity, "Weekly")
        assertTrue("$59.99" in shown && "Watch the demo" in shown && "Lifetime" !in shown)

        click(activity, "Premium")
        assertTrue("$49.99" in waitFor(activity, "Lifetime"))
    }

    @Test
    fun unreachableStoreLeavesThePlansLoading() {
        noSpecialOffer()
        // With the store unreachable, the plans never load and the spinner keeps running.
        StandInStore.setUnavailable(true)
        // The spinner never stops: frames must wait for the clock, or idling the looper never ends.
        ShadowChoreographer.setPaused(true)
        // Each paused frame waits 16 ms of clock time, so the running spinner cannot keep the
        // looper busy forever.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val activity = openUpgrade()
        waitFor(activity, "Remove all ads")
        // Exactly one node carries progress-bar range info, which is the plans' spinner.
        val spinners = ComposeSemantics.nodes(activity.window.decorView)
            .filter { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo) != null }
        assertEquals(1, spinners.size)
        assertTrue("Lifetime" !in texts(activity) && "Upgrade" in texts(activity))
    }

    @Test
    fun upgradeBuysTheSelectedPlanOnlyWhenTheStoreCompletesIt() {
        noSpecialOffer()
        val activity = openUpgrade()
        waitFor(activity, "Lifetime")
        // No purchase has been armed yet, so the store cancels this one.
        click(activity, "Monthly")
        click(activity, "Upgrade")
        ComposeSemantics.idle()
        // The unpaid store cancels: nothing is stored and the plans stay on offer.
        assertFalse(billingConfig.billingStatus.isPro)
        assertTrue(billingConfig.purchaseInfo.productInfoList.isEmpty())
        assertTrue("Lifetime" in texts(activity))

        // Arms the store to complete the next purchase, so the second Upgrade goes through.
        StandInStore.completeNextPurchase()
        click(activity, "Monthly")
        click(activity, "Upgrade")
        // The owner's view offering Yearly is the sign the purchase landed.
        val pro = waitFor(activity, "Upgrade to Yearly")
        assertEquals(listOf("pro_monthly"), billingConfig.billingStatus.skuList)
        assertEquals(listOf("pro_monthly"), billingConfig.purchaseInfo.productInfoList.map { it.sku })
        // A Monthly owner is offered Yearly and Lifetime, with Yearly at $29.99.
        assertTrue("Upgrade to Lifetime" in pro && "$29.99" in pro && "Monthly" in pro)
    }

    @Test
    fun yearlyOwnerIsOfferedLifetimeAndManagesTheSubscription() {
        // Starts the test as an owner of the yearly Premium subscription.
        StandInStore.addOwnedPurchase("pro_yearly", "subs")
        val activity = openUpgrade("AI Translation Max")
        waitFor(activity, "Weekly")
        click(activity, "Premium")
        val shown = waitFor(activity, "Upgrade to Lifetime")
        // A yearly owner is not offered Yearly again, nor the special offer.
        assertTrue("Upgrade to Yearly" !in shown && "Special Offer" !in shown)

        clickDescription(activity, "Manage")
        // Manage opens the store's subscription page for the owned sku and this app's package.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(
            "https://play.google.com/store/account/subscriptions?sku=pro_yearly&package=${app.packageName}",
            intent.dataString
        )
    }

    /** The upgrade screen of a Premium+ weekly subscriber, opened as the floating translator opens it. */
    private fun openUpgradeAsMaxWeeklyOwner(): Activity {
        StandInStore.addOwnedPurchase("pro_max_weekly", "subs")
        noSpecialOffer()
        launchHome()
        // Builds UpgradeActivity on its own after Home, as the floating translator opens it.
        return Robolectric.buildActivity(UpgradeActivity::class.java).setup().get()
    }

    @Test
    fun maxWeeklyOwnerOpensOnPremiumPlusAndIsOfferedEveryPremiumPlan() {
        val activity = openUpgradeAsMaxWeeklyOwner()
        // The owned plan and the prices come from the store on background threads.
        waitFor(activity, "Upgrade to Yearly")
        // A Premium+ weekly owner sees the Premium Max plan priced at $59.99.
        assertTrue("Premium Max" in waitFor(activity, "$59.99"))

        click(activity, "Premium")
        val premium = waitFor(activity, "Lifetime")
        assertTrue("Yearly" in premium && "Monthly" in premium)
    }

    @Test
    fun maxWeeklyOwnerUpgradesToYearlyAndHoldsTheYearlyPlanAlone() {
        val activity = openUpgradeAsMaxWeeklyOwner()
        waitFor(activity, "$59.99")
        StandInStore.completeNextPurchase()
        // The purchase was armed above, so upgrading to Yearly completes.
        click(activity, "Upgrade to Yearly")
        waitFor(activity, "Yearly")
        ComposeSemantics.idle()
        // The yearly plan replaced the weekly one in the store and in the cached licence.
        assertEquals(listOf("pro_max_yearly"), billingConfig.billingStatus.skuList)
        assertEquals(listOf("pro_max_yearly"), billingConfig.purchaseInfo.productInfoList.map { it.sku })
        assertTrue("Upgrade to Yearly" !in texts(activity) && "Weekly" !in texts(activity))
    }

    @Test
    fun specialOfferOnHomeAndPremiumTabBuysTheOffer() {
        val activity = launchHome().get()
        val home = waitFor(activity, "Special Offer")
        // The special offer shows 50% off, with $99.99 and ($49.99) as the two prices.
        assertTrue("50%" in home && "$99.99" in home && "($49.99)" in home)
        // A freshly started offer shows a countdown such as 23:59:41, matched here by the pattern
        // 23:59 followed by two digits.
        assertTrue(home.any { Regex("23:59:\\d\\d").matches(it) })

        click(activity, "AI Translation")
        waitFor(activity, "Premium+")
        assertTrue("Special Offer" in waitFor(activity, "Upgrade now"))
        StandInStore.completeNextPurchase()
        click(activity, "Upgrade now")
        waitFor(activity, "Premium")
        ComposeSemantics.idle()
        // Buying the offer leaves special_offer_lifelong as the only sku, and the offer and Manage
        // disappear.
        assertEquals(listOf("special_offer_lifelong"), billingConfig.billingStatus.skuList)
        assertTrue("Special Offer" !in texts(activity) && "Manage" !in texts(activity))

        (activity as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        ComposeSemantics.idle()
        assertTrue("Translation Options" in texts(activity) && "Special Offer" !in texts(activity))
    }

    @Test
    fun specialOfferIsGoneAfterItsHours() {
        // Moves the stored start 25 hours back, past the countdown that begins at 23:59, so the
        // offer has expired.
        app.getSharedPreferences("local_config", 0).edit()
            .putLong("specialOfferStartTime", System.currentTimeMillis() - 25 * 3600_000L).commit()
        val activity = openUpgrade()
        waitFor(activity, "Lifetime")
        assertTrue("Special Offer" !in texts(activity))
        (activity as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        ComposeSemantics.idle()
        assertTrue("Translation Options" in texts(activity) && "Special Offer" !in texts(activity))
    }

    @Test
    fun premiumPlusDemoPlaysTheBundledVideo() {
        // Shows the demo without turning off the special offer.
        val activity = openUpgrade("AI Translation Max")
        waitFor(activity, "Watch the demo")
        click(activity, "Watch the demo")
        ComposeSemantics.idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // The dialog's window holds the player view, and its current media item has to be the
        // bundled raw demo.
        val player = findPlayerView(dialog.window!!.decorView)!!.player!!
        assertEquals(
            "android.resource://${app.packageName}/${R.raw.demo}",
            player.currentMediaItem!!.localConfiguration!!.uri.toString()
        )
    }

    @Test
    fun floatTranslatorUpgradeActivityOpensItsTabAndBackCloses() {
        launchHome()
        // initialTab 1 opens the Premium+ tab, which has $59.99 and the demo.
        val intent = Intent(app, UpgradeActivity::class.java).putExtra("initialTab", 1)
        val activity = Robolectric.buildActivity(UpgradeActivity::class.java, intent).setup().get()
        assertTrue("$59.99" in waitFor(activity, "Watch the demo"))
        (activity as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        // Back closes this activity instead of moving to another screen.
        assertTrue(activity.isFinishing)
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-land-mdpi")
    fun tabletWindowShowsBothPlansSideBySide() {
        noSpecialOffer()
        val activity = openUpgrade()
        val shown = waitFor(activity, "Weekly")
        // The wide landscape window shows Lifetime at $49.99 and Weekly at $59.99 together.
        assertTrue("Lifetime" in shown && "$49.99" in shown && "$59.99" in shown)
    }
}

/** Draws a frame (pager pages fill in only then) and returns the texts of the activity's window. */
internal fun texts(activity: Activity): List<String> = ComposeSemantics.drawnTexts(activity.window.decorView)

/** Lets the app run until [text] shows: products come from the store on real background threads. */
internal fun waitFor(activity: Activity, text: String, ms: Long = 30000): List<String> {
    // Checks the drawn texts every 20 ms until the text appears or the deadline passes.
    val end = System.currentTimeMillis() + ms
    while (text !in texts(activity)) {
        // Takes a screenshot of the failing screen just before the check below throws.
        if (System.currentTimeMillis() > end) AppLauncher.screenshot(activity, "upgrade-missing")
        check(System.currentTimeMillis() <= end) { "'$text' never showed in ${texts(activity)}" }
        Thread.sleep(20)
    }
    // Idles once more after the text shows so that neighbouring texts settle, then returns a fresh
    // read.
    ComposeSemantics.idle(500)
    return texts(activity)
}

internal fun click(activity: Activity, text: String) {
    // Draws a frame first, so pager pages exist before the text is looked up for the click.
    texts(activity)
    ComposeSemantics.click(activity.window.decorView, text)
    ComposeSemantics.idle()
}

/** Clicks the clickable node that carries (or holds a node that carries) content description [desc]. */
internal fun clickDescription(activity: Activity, desc: String) {
    // Matches a node whose content description list holds desc as an exact element, or any of its
    // descendants that does.
    fun SemanticsNode.has(): Boolean =
        config.getOrNull(SemanticsProperties.ContentDescription)?.contains(desc) == true || children.any { it.has() }
    // first throws when no clickable node matches; the node's OnClick action is then called
    // directly.
    val node = ComposeSemantics.nodes(activity.window.decorView)
        .first { it.config.getOrNull(SemanticsActions.OnClick) != null && it.has() }
    node.config[SemanticsActions.OnClick].action!!.invoke()
    ComposeSemantics.idle()
}

/**
 * Searches depth first and returns the first StyledPlayerView in pre-order, or null when there is
 * none.
 */
internal fun findPlayerView(v: View): StyledPlayerView? {
    if (v is StyledPlayerView) return v
    if (v is ViewGroup) for (i in 0 until v.childCount) findPlayerView(v.getChildAt(i))?.let { return it }
    return null
}
