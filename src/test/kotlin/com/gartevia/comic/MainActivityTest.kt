/*
 * Checks that starting the app as the launcher does opens MainActivity on the Home page, showing
 * its from, to and start texts.
 */
package com.gartevia.comic

import com.gartevia.comic.presentation.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun launcherStartsMainActivityOnTheHomePage() {
        val activity = AppLauncher.launch().get()
        assertTrue(activity is MainActivity)
        // Texts are read straight away, since launch already idled the main looper for two
        // seconds.
        val texts = ComposeSemantics.texts(activity.window.decorView)
        for (id in listOf(R.string.home_language_from, R.string.home_language_to, R.string.home_language_start)) {
            assertTrue("texts were $texts", activity.getString(id) in texts)
        }
    }
}
