/*
 * Launches the app to its Home page, clicks two settings cards by their string-resource labels,
 * then checks the intent each click started, using Robolectric's record of started activities. The
 * feedback card must start a send intent whose text names the device and the version shown on
 * Home. The privacy card must open an https page.
 */
package com.gartevia.comic.extras

import android.content.Intent
import com.gartevia.comic.AppLauncher
import com.gartevia.comic.ComposeSemantics
import com.gartevia.comic.R
import com.gartevia.foundation.utils.DeviceUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeCardsTest {
    @Before
    fun setUp() = Extras.resetStandIns()

    @After
    fun tearDown() = Extras.resetStandIns()

    @Test
    fun feedbackCardSendsAMailWithTheDeviceAndAppVersion() {
        val activity = AppLauncher.launch().get()
        val root = activity.window.decorView
        // The version comes from the one text that starts with "Ver ". single() fails when no
        // text, or more than one, starts that way.
        val version = ComposeSemantics.texts(root).single { it.startsWith("Ver ") }.removePrefix("Ver ")
        Extras.clickText(root, activity.getString(R.string.home_settings_feedback))
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, mail.action)
        // A mailto: selector limits the send intent to apps that handle mail.
        assertEquals("mailto:", mail.selector?.dataString)
        val body = mail.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(body, DeviceUtils.deviceName in body && version in body)
    }

    @Test
    fun privacyCardOpensThePolicyPage() {
        val activity = AppLauncher.launch().get()
        Extras.clickText(activity.window.decorView, activity.getString(R.string.home_settings_privacy))
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals("https", page.data?.scheme)
    }
}
