/*
 * Drives the rate-us dialog that comes up over Home when the app launches after one recorded
 * translation. It checks each of the dialog's three endings: a rating at the good limit opens the
 * store page, Later closes the dialog, and a lower rating leads to a feedback form that ends in a
 * toast. Every path must set the stored showed flag, remove the dialog's texts and turn
 * shouldShowRateUs off. The tests write and read the app's LocalConfig directly, so the launched
 * activity sees the count set before launch, and the test reads back the flag the dialog stores.
 */
package com.gartevia.comic.extras

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import com.gartevia.comic.AppLauncher
import com.gartevia.comic.ComposeSemantics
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class RateUsTest {
    // Read in the test, not when the runner makes the instance (the application is this test's then).
    private val app by lazy { RuntimeEnvironment.getApplication() }
    private val localConfig by lazy { LocalConfig(app) }

    @Before
    fun setUp() = Extras.resetStandIns()

    @After
    fun tearDown() = Extras.resetStandIns()

    /** After a translation, the dialog comes up over the Home page; null when it never does. */
    private fun launchWithDialog(): Activity {
        // The translation is recorded before launch, so the Home page finds the dialog due when it
        // starts.
        localConfig.addTranslateCount()
        val activity = AppLauncher.launch().get()
        val title = activity.getString(R.string.rate_us_title)
        assertTrue("no rate-us dialog", Extras.waitFor(activity.window.decorView) { title in texts(activity) })
        return activity
    }

    private fun texts(activity: Activity) = ComposeSemantics.texts(activity.window.decorView)

    private fun rate(activity: Activity, stars: Int, expect: Int) {
        // A star is found by its content description, for example "Star 4". The wait then needs
        // the text that this rating should lead to.
        Extras.clickDescription(activity.window.decorView, "Star $stars")
        val text = activity.getString(expect)
        assertTrue("no '$text' after $stars stars", Extras.waitFor(activity.window.decorView) { text in texts(activity) })
    }

    private fun assertClosedAndStored(activity: Activity) {
        assertTrue("not stored", Extras.waitFor(activity.window.decorView) { localConfig.rateUsShowed })
        // After the flag is stored, a further 300 ms of frames pass with a condition that never
        // holds, so the dialog's removal has time to show before its texts are checked.
        Extras.waitFor(activity.window.decorView, 300) { false }
        val dialogTexts = listOf(R.string.rate_us_title, R.string.rate_us_later, R.string.rate_us_submit)
            .map { activity.getString(it) }
        assertTrue("dialog stays", texts(activity).none { it in dialogTexts })
        assertFalse(localConfig.shouldShowRateUs())
    }

    @Test
    fun ratingAtTheGoodLimitOpensTheStorePage() {
        val activity = launchWithDialog()
        rate(activity, 4, R.string.rate_us_rate_now) // the default good-rate limit is 4
        // The package manager gets an activity that handles http VIEW intents, so the store link
        // has a component to resolve to.
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName("store.app", "store.app.Main"))
        shadowOf(app.packageManager).addIntentFilterForActivity(
            ComponentName("store.app", "store.app.Main"),
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("http") }
        )
        Extras.clickText(activity.window.decorView, activity.getString(R.string.rate_us_rate_now))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        // The store link carries this app's own package name as its id.
        assertEquals("http://play.google.com/store/apps/details?id=${app.packageName}", started.dataString)
        assertClosedAndStored(activity)
    }

    @Test
    fun laterClosesTheDialogForGood() {
        val activity = launchWithDialog()
        rate(activity, 5, R.string.rate_us_later)
        Extras.clickText(activity.window.decorView, activity.getString(R.string.rate_us_later))
        assertClosedAndStored(activity)
        // Later starts no activity, unlike the rate-now path.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun ratingBelowTheLimitAsksForFeedback() {
        val activity = launchWithDialog()
        rate(activity, 3, R.string.rate_us_feedback_title)
        Extras.clickText(activity.window.decorView, activity.getString(R.string.rate_us_submit))
        // The feedback submission is confirmed by a toast carrying this hint.
        assertEquals(activity.getString(R.string.rate_us_toast_hint), ShadowToast.getTextOfLatestToast())
        assertClosedAndStored(activity)
    }

    @Test
    fun shouldShowRateUsNeedsATranslationAndNoShowingYet() {
        // A fresh config has no translation, so nothing is due. One translation makes the dialog
        // due, and setting the showed flag turns it off again even though the count stays.
        assertFalse(localConfig.shouldShowRateUs())
        localConfig.addTranslateCount()
        assertTrue(localConfig.shouldShowRateUs())
        localConfig.rateUsShowed = true
        assertFalse(localConfig.shouldShowRateUs())
    }
}
