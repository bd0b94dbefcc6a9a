package com.gartevia.comic.floating

import android.app.Activity
import com.gartevia.comic.R
import com.gartevia.comic.core.config.LocalConfig
import com.gartevia.comic.presentation.RewardActivity
import com.gartevia.comic.presentation.UpgradeActivity
import com.gartevia.comic.widget.floating.FloatOptionBar
import com.gartevia.comic.widget.floating.FloatRewardDialog
import com.gartevia.comic.widget.floating.FloatTapBall
import com.android.billingclient.api.StandInStore
import com.google.android.libraries.ads.mobile.sdk.AdsStandIn
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Issue 6, job 4: a user who is not Pro and has no ad-free time left meets the reward dialog. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class FloatRewardGateTest {

    @Before
    fun noInitialAdFreeTime() {
        FirebaseRemoteConfig.standInServerValues["_210_initial_ad_free_duration_minutes"] = "0"
    }

    @After
    fun reset() {
        AdsStandIn.reset()
        StandInStore.reset()
        FirebaseRemoteConfig.standInServerValues.clear()
    }

    private fun tapBallTapped(): FloatApp {
        val f = FloatApp().start()
        f.click(f.window<FloatOptionBar>()!!, R.id.btn_tap)
        f.click(f.awaitWindow<FloatTapBall>(), R.id.btn_tap)
        return f
    }

    private fun minutesLeft(f: FloatApp): Long {
        val expire = f.app.getSharedPreferences(LocalConfig.NAME, 0)
            .getLong(LocalConfig.AD_FREE_EXPIRE_TIME, 0)
        return (expire - System.currentTimeMillis() + 30_000) / 60_000
    }

    @Test
    fun watchingTheAdGivesAdFreeMinutesAndTheTapTranslates() {
        val f = tapBallTapped()
        val dialog = f.awaitWindow<FloatRewardDialog>()
        f.click(dialog, R.id.btn_watch)
        val started = shadowOf(f.app).nextStartedActivity
        assertEquals(RewardActivity::class.java.name, started.component!!.className)

        val reward = Robolectric.buildActivity(RewardActivity::class.java, started).setup()
        f.idleUntil { AdsStandIn.isAdShowing() }
        AdsStandIn.closeAd(true)
        f.idleUntil { reward.get().isFinishing }
        reward.pause().stop().destroy()
        assertEquals(30L, minutesLeft(f))

        // Back on the ball (brought back by the reward status) the tap goes on to translate.
        val ball = f.awaitWindow<FloatTapBall>()
        f.click(ball, R.id.btn_tap)
        f.idleUntil(1500) { f.window<FloatRewardDialog>() != null }
        assertTrue(f.windows<FloatRewardDialog>().none { it.isAttachedToWindow })
    }

    @Test
    fun aFailedAdLoadStillGivesTheFailedMinutes() {
        AdsStandIn.setLoadsFail(true)
        val f = tapBallTapped()
        f.click(f.awaitWindow<FloatRewardDialog>(), R.id.btn_watch)
        val reward = Robolectric.buildActivity(RewardActivity::class.java, shadowOf(f.app).nextStartedActivity).setup()
        f.idleUntil { reward.get().isFinishing }
        assertEquals(10L, minutesLeft(f))
    }

    @Test
    fun upgradeOpensTheUpgradeScreenAndClosingItBringsTheBallBack() {
        val f = tapBallTapped()
        f.click(f.awaitWindow<FloatRewardDialog>(), R.id.btn_upgrade)
        val started = shadowOf(f.app).nextStartedActivity
        assertEquals(UpgradeActivity::class.java.name, started.component!!.className)
        val upgrade = Robolectric.buildActivity(UpgradeActivity::class.java, started).setup()
        upgrade.get().finish()
        upgrade.pause().stop().destroy()
        f.awaitWindow<FloatTapBall>()
        assertNull(f.window<FloatRewardDialog>())
    }
}
