package com.gartevia.comic.floating

import com.gartevia.comic.ComposeSemantics
import com.gartevia.comic.R
import com.gartevia.comic.widget.floating.FloatOptionBar
import com.gartevia.comic.widget.floating.FloatTapBall
import com.gartevia.comic.widget.floating.FloatingView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Home page's Start shows the option bar, Stop removes every floating view. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class FloatStartStopTest {

    @Test
    fun startShowsOptionBarAndStopRemovesEveryWindow() {
        val f = FloatApp().start()
        assertEquals(1, f.windows<FloatOptionBar>().size)
        f.idleUntil(30_000) { "Stop" in ComposeSemantics.texts(f.homeView) }
        assertTrue("Home follows the float status", "Stop" in ComposeSemantics.texts(f.homeView))

        // The bar's tap mode leaves a tap ball on screen; Stop must remove it too.
        f.click(f.window<FloatOptionBar>()!!, R.id.btn_tap)
        f.awaitWindow<FloatTapBall>()

        ComposeSemantics.click(f.homeView, "Stop")
        f.deliverNextServiceIntent()
        f.idleUntil(30_000) { "Start" in ComposeSemantics.texts(f.homeView) }
        assertEquals(emptyList<FloatingView>(), f.windows<FloatingView>())
        assertTrue("Home shows Start again", "Start" in ComposeSemantics.texts(f.homeView))
    }
}
