/*
 * Drives the Home and Book language pickers by Compose semantics clicks and checks both what is
 * drawn and what LocalConfig stores. Clicking the Home source name opens the list titled
 * home_language_from, and picking a language returns to Home. The Book page's target pill changes
 * the book target only. The last test pins the order of the common-language section after several
 * picks.
 */
package com.gartevia.comic.main

import com.gartevia.comic.AppLauncher
import com.gartevia.comic.R
import com.gartevia.comic.core.config.LocalConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Picking the screen and book language pairs, and the common-language list. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class LanguageSelectionTest {
    @Before fun setUp() = MainUi.reset()
    @After fun tearDown() = MainUi.reset()

    @Test
    fun fromPillPicksTheScreenSourceLanguageAndItStaysAfterRestart() {
        val controller = AppLauncher.launch()
        val a = controller.get()
        val v = a.window.decorView
        // Clicking the current source name, Japanese on a fresh start, opens the picker in place
        // of Home.
        MainUi.click(v, "Japanese")
        val list = MainUi.texts(v)
        assertTrue(a.getString(R.string.home_language_from) in list)
        assertFalse(a.getString(R.string.home_language_start) in list)
        MainUi.click(v, "Spanish")
        assertTrue(a.getString(R.string.home_language_start) in MainUi.texts(v))
        assertTrue("Spanish" in MainUi.texts(v))

        // Destroying the activity and launching anew shows the pick was stored, not only held by
        // the screen.
        controller.pause().stop().destroy()
        val again = MainUi.launch()
        assertTrue("Spanish" in MainUi.texts(again))
        assertEquals("es", LocalConfig(RuntimeEnvironment.getApplication()).getLanguageFrom().code)
    }

    @Test
    fun bookPageToPillPicksTheBookTargetLanguageOnly() {
        val a = MainUi.launch()
        val v = a.window.decorView
        // The second icon-described clickable is the Book tab of the bottom bar.
        MainUi.clickDesc(v, "icon", 1)
        MainUi.click(v, "English")
        assertTrue(a.getString(R.string.home_language_to) in MainUi.texts(v))
        MainUi.click(v, "Spanish - Español")
        val book = MainUi.texts(v)
        assertTrue(a.getString(R.string.book_page_title) in book)
        assertTrue("Spanish" in book)
        assertEquals("es", a.localConfig.getBookLanguageTo().code)
        assertEquals("en", a.localConfig.getLanguageTo().code)
    }

    @Test
    fun commonLanguagesListTheCurrentPickFirstThenTheRecentPicks() {
        val a = MainUi.launch()
        val v = a.window.decorView
        // Each click on a shown name alternates between opening the picker and picking. The
        // sequence ends with the picker open, with Korean current and Spanish picked just before.
        MainUi.click(v, "Japanese")
        MainUi.click(v, "Spanish")
        MainUi.click(v, "Spanish")
        MainUi.click(v, "Korean")
        MainUi.click(v, "Korean")
        // Download-state labels sit between the names, so they are dropped before the section
        // between the common and all headings is cut out.
        val t = MainUi.texts(v).filter { it != "download" && it != "downloaded" }
        val common = t.subList(t.indexOf(a.getString(R.string.language_common)) + 1, t.indexOf(a.getString(R.string.language_all)))
        // Expected: the current Korean, then the recent Spanish, then the other common languages,
        // with Japanese still among them.
        assertEquals(listOf("Korean", "Spanish", "English", "Chinese", "Japanese", "Portuguese", "Vietnamese"), common)
    }
}
