package com.gartevia.comic.floating

import android.app.Activity
import com.gartevia.comic.R
import com.gartevia.comic.core.config.LocalConfig
import com.gartevia.comic.presentation.RewardActivity
import com.gartevia.comic.presentation.UpgradeActivity
import com.gartevia.comic.widget.floating.FloatOptionBar
import com.gartevia.comic.widget.floating.FloatRewardDialog
import com.gartevia.comic.widget.floating.FloatTapBall
import com.gartevia.comic.widget.floating.FloatingView
import android.view.View
import com.android.billingclient.api.StandInStore
import com.google.android.libraries.ads.mobile.sdk.AdsStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A user who is not Pro and has no ad-free time left meets the reward dialog. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class FloatRewardGateTest {

    @Before
    fun adFreeTimeUsedUp() {
        // commit() writes at once, before FloatApp starts the app's floating views.
        RuntimeEnvironment.getApplication().getSharedPreferences(LocalConfig.NAME, 0).edit()
            .putLong(LocalConfig.AD_FREE_EXPIRE_TIME, 1L).commit()
    }

    @After
    fun reset() {
        AdsStandIn.reset()
        StandInStore.reset()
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
        // Half a minute is added before the integer division, which rounds to the nearest minute.
        // For example, 30 minutes less 50 ms of run time gives (1,799,950 + 30,000) / 60,000 = 30.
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
        // A watched ad grants 30 minutes, against 10 when the load fails.
        assertEquals(30L, minutesLeft(f))

        // Back on the ball (brought back by the reward status) the tap goes on to translate.
        val ball = f.awaitWindow<FloatTapBall>()
        f.click(ball, R.id.btn_tap)
        // The ball's tap is given up to 1500 ms for a reward dialog to come up. Any dialog found
        // must not be attached, since the new ad-free time covers the tap.
        f.idleUntil(1500) { f.window<FloatRewardDialog>() != null }
        assertTrue(f.windows<FloatRewardDialog>().none { it.isAttachedToWindow })
    }

    @Test
    fun aFailedAdLoadStillGivesTheFailedMinutes() {
        // Every ad load fails, so RewardActivity finishes without showing an ad.
        AdsStandIn.setLoadsFail(true)
        val f = tapBallTapped()
        val reward = watchAd(f)
        f.idleUntil { reward.get().isFinishing }
        assertEquals(10L, minutesLeft(f))
    }

    @Test
    fun anAdThatFailsToShowClosesTheScreenAndGivesNothing() {
        AdsStandIn.setShowsFail(true)
        val f = tapBallTapped()
        val reward = watchAd(f)
        assertTrue(f.idleUntil { reward.get().isFinishing })
        // No time is granted, so the expiry stays at 1 ms after the epoch and the rounded minutes
        // are far below zero.
        assertTrue(minutesLeft(f) < 0)
    }

    /** Taps "watch" on the reward dialog and opens the reward screen it starts. */
    private fun watchAd(f: FloatApp): ActivityController<RewardActivity> {
        f.click(f.awaitWindow<FloatRewardDialog>(), R.id.btn_watch)
        return Robolectric.buildActivity(RewardActivity::class.java, shadowOf(f.app).nextStartedActivity).setup()
    }

    private fun upgradeAndClose(f: FloatApp) {
        f.click(f.awaitWindow<FloatRewardDialog>(), R.id.btn_upgrade)
        val started = shadowOf(f.app).nextStartedActivity
        assertEquals(UpgradeActivity::class.java.name, started.component!!.className)
        val upgrade = Robolectric.buildActivity(UpgradeActivity::class.java, started).setup()
        // The screen is finished without a purchase and its lifecycle is run to destroy, after
        // which the tap ball has to be back on screen.
        upgrade.get().finish()
        upgrade.pause().stop().destroy()
        f.awaitWindow<FloatTapBall>()
    }

    @Test
    fun upgradeBringsTheBallBackOnceAlsoAfterCloseAndStart() {
        val f = tapBallTapped()
        upgradeAndClose(f)
        assertNull(f.window<FloatRewardDialog>())

        // A new session (closed from the bar, started again on Home) starts with the bar alone, and
        // its ball comes back once after the next upgrade.
        f.window<FloatTapBall>()!!.findViewById<View>(R.id.btn_tap).performLongClick()
        f.click(f.awaitWindow<FloatOptionBar>(), R.id.btn_close)
        f.settle()
        f.start()
        f.idleUntil(1000) { false }
        // After a second of idling in the new session, the option bar must be the only floating
        // window, with no ball left over from the earlier session.
        assertEquals(listOf(FloatOptionBar::class.java), f.windows<FloatingView>().map { it.javaClass })
        f.click(f.window<FloatOptionBar>()!!, R.id.btn_tap)
        f.click(f.awaitWindow<FloatTapBall>(), R.id.btn_tap)
        upgradeAndClose(f)
        f.idleUntil(1000) { false }
        // Exactly one ball after the second upgrade, so the first session's return does not add a
        // second ball.
        assertEquals(1, f.windows<FloatTapBall>().size)
    }
}
