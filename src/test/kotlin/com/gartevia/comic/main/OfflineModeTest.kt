/*
 * Checks the Offline switch on the main screen and the download icon of the language list.
 * Pressing the switch checks which models of the current pair are stored, through
 * localConfig.getDownloadedModels. If one is missing it shows a dialog offering the download; if
 * the language has no model it shows a not-available dialog; if both are present it toggles with
 * no dialog. Downloads finish in the background, so each test waits with MainUi.await before
 * reading the dialog.
 */
package com.gartevia.comic.main

import com.gartevia.comic.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The Offline switch and its dialogs, the language screen's download icon, through
 * OfflineModelManager and the model-manager stand-in (apertium has Spanish-English, not Japanese).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class OfflineModeTest {
    @Before fun setUp() = MainUi.reset()
    @After fun tearDown() = MainUi.reset()

    @Test
    fun offlineSwitchDownloadsBothModelsThenTurnsOfflineModeOnAndOff() {
        val a = MainUi.launch()
        val v = a.window.decorView
        // Sets the source to Spanish, so the pair becomes Spanish and English, two languages the
        // model manager can provide.
        MainUi.click(v, "Japanese")
        MainUi.click(v, "Spanish")
        MainUi.click(v, a.getString(R.string.home_settings_offline_mode))
        assertTrue(a.getString(R.string.home_language_offline_not_download_hint) in MainUi.texts(MainUi.dialog()!!))
        MainUi.click(MainUi.dialog()!!, a.getString(R.string.home_language_offline_download))
        // Reads the dialog only once both codes are stored, since the downloads finish off the
        // main thread.
        MainUi.await("both models") { a.localConfig.getDownloadedModels().containsAll(listOf("es", "en")) }
        val done = MainUi.texts(MainUi.dialog()!!)
        assertTrue(a.getString(R.string.home_language_offline_download_finished) in done)
        MainUi.click(MainUi.dialog()!!, a.getString(R.string.home_language_offline_turn_on))
        assertNull(MainUi.dialog())
        assertTrue(a.localConfig.isOfflineMode)

        // With offline mode on, a press turns it off without asking.
        MainUi.click(v, a.getString(R.string.home_settings_offline_mode))
        assertFalse(a.localConfig.isOfflineMode)
        // With both models present the switch turns offline mode on without a dialog.
        MainUi.click(v, a.getString(R.string.home_settings_offline_mode))
        assertNull(MainUi.dialog())
        assertTrue(a.localConfig.isOfflineMode)
    }

    @Test
    fun aModelThatCannotBeDownloadedLeavesOfflineModeOff() {
        val a = MainUi.launch()
        val v = a.window.decorView
        // With the start pair, Japanese source and English target, only English can download.
        MainUi.click(v, a.getString(R.string.home_settings_offline_mode))
        MainUi.click(MainUi.dialog()!!, a.getString(R.string.home_language_offline_download))
        val hint = a.getString(R.string.home_language_offline_not_download_hint)
        MainUi.await("the Japanese download to fail") {
            "en" in a.localConfig.getDownloadedModels() && hint in MainUi.texts(MainUi.dialog()!!)
        }
        // Only the model that arrived is recorded; the failed Japanese one leaves no entry, and
        // the dialog falls back to the not-downloaded hint.
        assertEquals(listOf("en"), a.localConfig.getDownloadedModels())
        MainUi.click(MainUi.dialog()!!, a.getString(R.string.home_language_offline_cancel))
        assertNull(MainUi.dialog())
        assertFalse(a.localConfig.isOfflineMode)
    }

    @Test
    fun aLanguageWithoutOfflineModelsOpensTheNotAvailableDialog() {
        val a = MainUi.launch()
        val v = a.window.decorView
        MainUi.click(v, "English")
        // Amharic is far down the full list, so it is scrolled into view, at most 30 steps of 400
        // px, before the click.
        MainUi.scrollTo(v, "Amharic - አማርኛ")
        MainUi.click(v, "Amharic - አማርኛ")
        // With Amharic as target, the switch shows a not-available dialog naming the language
        // instead of offering a download.
        MainUi.click(v, a.getString(R.string.home_settings_offline_mode))
        val dialog = MainUi.texts(MainUi.dialog()!!)
        assertTrue(a.getString(R.string.home_language_offline_not_available_hint) in dialog)
        assertTrue("Amharic" in dialog)
        MainUi.click(MainUi.dialog()!!, a.getString(R.string.home_language_offline_ok))
        assertNull(MainUi.dialog())
        assertFalse(a.localConfig.isOfflineMode)
    }

    @Test
    fun languageScreenDownloadIconDownloadsThatModel() {
        val a = MainUi.launch()
        val v = a.window.decorView
        MainUi.click(v, "English")
        // Presses the download icon inside the Spanish row of the target list, which asks for
        // confirmation before downloading.
        MainUi.clickDescIn(v, "Spanish - Español", "download")
        val dialog = MainUi.texts(MainUi.dialog()!!)
        for (id in listOf(R.string.language_download_hint, R.string.language_download_confirm, R.string.language_download_cancel)) {
            assertTrue(dialog.toString(), a.getString(id) in dialog)
        }
        MainUi.click(MainUi.dialog()!!, a.getString(R.string.language_download_confirm))
        MainUi.await("the Spanish model") { "es" in a.localConfig.getDownloadedModels() }
        // Once the model is stored, the row's icon is described as downloaded.
        assertTrue("downloaded" in MainUi.texts(v))
    }
}
