package com.gartevia.comic.extras

import android.app.Activity
import android.os.Looper
import com.gartevia.comic.AppLauncher
import com.gartevia.comic.ComposeSemantics
import com.gartevia.comic.R
import com.gartevia.comic.core.config.LocalConfig
import com.gartevia.comic.core.config.RemoteConfig
import com.gartevia.foundation.vo.RemoteConfigFetchStatus
import com.gartevia.foundation.vo.RemoteConfigFetchStatus.FAILED
import com.gartevia.foundation.vo.RemoteConfigFetchStatus.FETCHING
import com.gartevia.foundation.vo.RemoteConfigFetchStatus.IDLE
import com.gartevia.foundation.vo.RemoteConfigFetchStatus.SUCCEED
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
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

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class RemoteConfigTest {
    @Before
    fun setUp() = Extras.resetStandIns()

    @After
    fun tearDown() = Extras.resetStandIns()

    private fun texts(activity: Activity) = ComposeSemantics.texts(activity.window.decorView)

    /** Runs init() and returns the statuses it went through. */
    private fun initStatuses(config: RemoteConfig): List<RemoteConfigFetchStatus> {
        val seen = mutableListOf<RemoteConfigFetchStatus>()
        // The Unconfined dispatcher starts the collector at once on the calling thread. It is
        // therefore subscribed before init() runs and records each status as it is set. The
        // expected lists begin with IDLE, the status before init.
        val job = CoroutineScope(Dispatchers.Unconfined).launch { config.status.asFlow(true).collect { seen += it } }
        config.init()
        // Idling the main looper lets the fetch complete, so the final SUCCEED or FAILED is
        // recorded before the collector is cancelled.
        shadowOf(Looper.getMainLooper()).idle()
        job.cancel()
        return seen
    }

    @Test
    fun aFetchedValueReplacesItsDefault() {
        FirebaseRemoteConfig.standInServerValues[RemoteConfig.GOOD_RATE_LIMIT] = "2"
        val config = RemoteConfig()
        assertEquals(listOf(IDLE, FETCHING, SUCCEED), initStatuses(config))
        assertEquals(2, config.goodRateLimit())
        assertEquals(3, config.bookLimit()) // not fetched: the defaults file
    }

    @Test
    fun aFailedFetchLeavesTheDefaults() {
        FirebaseRemoteConfig.standInFetchFails = true
        val config = RemoteConfig()
        assertEquals(listOf(IDLE, FETCHING, FAILED), initStatuses(config))
        // 4 is the good-rate limit when no value was fetched, the same default the rate-us tests
        // rate against.
        assertEquals(4, config.goodRateLimit())
        assertTrue(config.specialOfferEnable())
        // The Home page still makes its special offer from the defaults.
        val activity = AppLauncher.launch().get()
        val title = activity.getString(R.string.special_offer_title)
        assertTrue(Extras.waitFor(activity.window.decorView) { title in texts(activity) })
    }

    @Test
    fun theHomePageUsesFetchedValues() {
        FirebaseRemoteConfig.standInServerValues[RemoteConfig.GOOD_RATE_LIMIT] = "2"
        FirebaseRemoteConfig.standInServerValues[RemoteConfig.SPECIAL_OFFER_ENABLE] = "false"
        // One translation makes the rate-us dialog due, so the fetched limit can be tried through
        // it.
        LocalConfig(RuntimeEnvironment.getApplication()).addTranslateCount()
        val activity = AppLauncher.launch().get()
        val root = activity.window.decorView
        val rateTitle = activity.getString(R.string.rate_us_title)
        assertTrue("no rate-us dialog", Extras.waitFor(root) { rateTitle in texts(activity) })
        // The fetched "false" for the special offer hides its title, which the defaults would
        // show, as the failed-fetch test finds.
        assertFalse(activity.getString(R.string.special_offer_title) in texts(activity))
        Extras.clickDescription(root, "Star 2")
        val rateNow = activity.getString(R.string.rate_us_rate_now)
        // With the fetched limit of 2, two stars reach Rate now. Under the default of 4 they would
        // fall below the limit and lead to the feedback form.
        assertTrue("2 stars are not good", Extras.waitFor(root) { rateNow in texts(activity) })
    }
}
