/*
 * Checks how the AI translation and AI translation max switches react to each licence level.
 * Purchases are placed in StandInStore before launch, and the stored flags are read back from
 * localConfig. A free user is sent to the upgrade screen on the matching tab. A Pro user can store
 * only the first switch, while a Pro Max user can store the second, which clears the first. A
 * licence missing at the next launch clears a stored switch. MainUi.reset runs around each test so
 * no purchase or remote value carries over.
 */
package com.gartevia.comic.main

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.StandInStore
import com.gartevia.comic.AppLauncher
import com.gartevia.comic.R
import com.gartevia.comic.main.MainPagesTest.Companion.assertUpgradeTab
import com.gartevia.comic.presentation.MainActivity
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The AI translation toggles and the Pro gate in front of them. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AiTogglesTest {
    @Before fun setUp() = MainUi.reset()
    @After fun tearDown() = MainUi.reset()

    /**
     * Finds the switch by its label from the string resource, so the match follows the resource
     * text.
     */
    private fun MainActivity.toggle(id: Int) = MainUi.click(window.decorView, getString(id))

    @Test
    fun forAFreeUserTheTogglesOpenTheUpgradeScreenOnTheirTab() {
        val a = MainUi.launch()
        a.toggle(R.string.home_settings_ai_translation)
        assertUpgradeTab(a, 0)
        // Back leaves the upgrade screen so the second switch can be reached on Home.
        a.onBackPressedDispatcher.onBackPressed()
        a.toggle(R.string.home_settings_ai_translation_max)
        assertUpgradeTab(a, 1)
        assertFalse(a.localConfig.isAiTranslation || a.localConfig.isAiTranslationMax)
    }

    @Test
    fun forAProUserAiTranslationIsStoredButAiMaxStillAsksForPremiumPlus() {
        StandInStore.addOwnedPurchase("pro_lifelong", BillingClient.ProductType.INAPP)
        val a = MainUi.launch()
        // Waits until billingStatus reports the purchase before touching the switch, because the
        // licence level decides what a press does.
        MainUi.await("Pro") { a.billingConfig.billingStatus.isPro }
        a.toggle(R.string.home_settings_ai_translation)
        assertTrue(a.localConfig.isAiTranslation)
        a.toggle(R.string.home_settings_ai_translation_max)
        assertUpgradeTab(a, 1)
        assertFalse(a.localConfig.isAiTranslationMax)
    }

    @Test
    fun forAProMaxUserAiMaxIsStoredAndTurnsAiTranslationOff() {
        StandInStore.addOwnedPurchase("pro_max_yearly", BillingClient.ProductType.SUBS)
        val a = MainUi.launch()
        MainUi.await("Pro Max") { a.billingConfig.billingStatus.isProMax }
        a.toggle(R.string.home_settings_ai_translation)
        // Both switches are pressed in turn; afterwards only the max flag may be set.
        a.toggle(R.string.home_settings_ai_translation_max)
        assertTrue(a.localConfig.isAiTranslationMax)
        assertFalse(a.localConfig.isAiTranslation)
    }

    @Test
    fun aLapsedLicenceSwitchesStoredAiTranslationOff() {
        StandInStore.addOwnedPurchase("pro_lifelong", BillingClient.ProductType.INAPP)
        val controller = AppLauncher.launch()
        val a = controller.get() as MainActivity
        MainUi.await("Pro") { a.billingConfig.billingStatus.isPro }
        a.toggle(R.string.home_settings_ai_translation)
        assertTrue(a.localConfig.isAiTranslation)

        // Emptying the store and relaunching gives a launch without the licence while the setting
        // is still stored.
        StandInStore.reset()
        controller.pause().stop().destroy()
        val again = MainUi.launch()
        // The flag is awaited rather than asserted at once, since the billing check after launch
        // runs in the background.
        MainUi.await("AI translation off") { !again.localConfig.isAiTranslation }
        assertFalse(again.billingConfig.billingStatus.isPro)
    }
}
