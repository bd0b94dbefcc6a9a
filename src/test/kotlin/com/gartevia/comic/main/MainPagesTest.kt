/*
 * Checks page switching on the main screen through Compose semantics: the bottom bar on a phone
 * and the sidebar on a tablet, the guide and its back icon, and the purchase card. Each page is
 * recognised by a drawn text that only it shows, and every switch must show that text and hide the
 * other page's. assertUpgradeTab is shared with other tests to check that the upgrade screen
 * opened on a given tab.
 */
package com.gartevia.comic.main

import android.app.Activity
import com.gartevia.comic.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The page switch (phone and tablet), the guide and the purchase card. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class MainPagesTest {
    @Before fun setUp() = MainUi.reset()
    @After fun tearDown() = MainUi.reset()

    @Test
    fun bottomBarSwitchesBetweenHomeAndBookPages() {
        val a = MainUi.launch()
        val v = a.window.decorView
        // Home is known by its start label and Book by its title; each switch must show one and
        // hide the other.
        val start = a.getString(R.string.home_language_start)
        val book = a.getString(R.string.book_page_title)
        // Among the icon-described clickables, index 1 is the Book tab and index 0 Home.
        MainUi.clickDesc(v, "icon", 1)
        assertTrue(book in MainUi.texts(v))
        assertFalse(start in MainUi.texts(v))
        MainUi.clickDesc(v, "icon", 0)
        assertTrue(start in MainUi.texts(v))
        assertFalse(book in MainUi.texts(v))
    }

    @Test
    @Config(qualifiers = "w1024dp-h768dp")
    fun tabletSidebarSwitchesBetweenTabletHomeAndBookScreens() {
        val a = MainUi.launch()
        val v = a.window.decorView
        // "help" is the tablet Home's help icon, "Folder" the tablet Book screen's picture.
        assertTrue("help" in MainUi.texts(v))
        // The sidebar item's description includes its line break, so the newline is part of the
        // text matched.
        MainUi.clickDesc(v, "Comic Book\nTranslation")
        assertTrue("Folder" in MainUi.texts(v))
        assertFalse("help" in MainUi.texts(v))
        MainUi.clickDesc(v, "Home")
        assertTrue("help" in MainUi.texts(v))
    }

    @Test
    fun helpIconOpensTheGuideAndBackReturnsHome() {
        val a = MainUi.launch()
        val v = a.window.decorView
        // The header row holds the Pro hint (0) and the help icon (1), both described "".
        MainUi.clickDesc(v, "", 1)
        assertTrue(a.getString(R.string.guide_title) in MainUi.texts(v))
        // The guide's first clickable node is its back icon.
        MainUi.clickFirst(v)
        assertTrue(a.getString(R.string.home_language_start) in MainUi.texts(v))
        assertFalse(a.getString(R.string.guide_title) in MainUi.texts(v))
    }

    @Test
    fun purchaseCardOpensTheUpgradeScreen() {
        // Sets the special-offer remote value to "false" before launch, so the card is checked
        // with that offer off.
        FirebaseRemoteConfig.standInServerValues["_208_special_offer_enable"] = "false"
        val a = MainUi.launch()
        MainUi.click(a.window.decorView, a.getString(R.string.home_upgrade_hint))
        assertUpgradeTab(a, 0)
    }

    companion object {
        /** The upgrade screen shows, on the Premium (0) or Premium+ (1) page. */
        fun assertUpgradeTab(a: Activity, tab: Int) {
            val t = MainUi.texts(a)
            assertFalse("still on Home: $t", a.getString(R.string.home_language_start) in t)
            assertTrue("no upgrade screen: $t", a.getString(R.string.upgrade_bonus_ai_translation_max) in t ||
                a.getString(R.string.upgrade_bonus_ai_translation) in t)
            assertEquals("tab: $t", tab == 1, a.getString(R.string.upgrade_bonus_watch_demo) in t)
        }
    }
}
