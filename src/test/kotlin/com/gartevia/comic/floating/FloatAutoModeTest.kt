/*
 * Drives auto mode from the floating option bar through FloatApp, which finds floating windows by
 * type and clicks views in them by id. On a fresh config, Auto first shows a hint dialog.
 * Confirming it replaces the bar with an auto ball and an attached result window, and stores that
 * the hint was shown. With the hint already marked and no trial time left, Auto instead shows a
 * toast with the trial-end text, and no result window appears.
 */
package com.gartevia.comic.floating

import android.widget.TextView
import com.gartevia.comic.R
import com.gartevia.comic.core.config.LocalConfig
import com.gartevia.comic.widget.floating.FloatAutoBall
import com.gartevia.comic.widget.floating.FloatAutoHintDialog
import com.gartevia.comic.widget.floating.FloatAutoResult
import com.gartevia.comic.widget.floating.FloatOptionBar
import com.gartevia.comic.widget.floating.FloatToast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Auto mode from the option bar, its first-use hint and its trial. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class FloatAutoModeTest {

    @Test
    fun firstUseShowsTheHintThenAutoModeRuns() {
        val f = FloatApp().start()
        f.click(f.window<FloatOptionBar>()!!, R.id.btn_auto)
        val hint = f.awaitWindow<FloatAutoHintDialog>()
        f.click(hint, R.id.btn_confirm)
        f.awaitWindow<FloatAutoBall>()
        assertTrue(f.window<FloatAutoResult>()!!.isAttachedToWindow)
        assertTrue(f.windows<FloatOptionBar>().isEmpty())
        assertTrue(LocalConfig(f.app).autoHintShowed)
    }

    @Test
    fun aUsedUpTrialEndsAutoMode() {
        val f = FloatApp()
        // Both values are written before start(), so they are already stored when the floating
        // views come up.
        LocalConfig(f.app).apply { autoHintShowed = true; remainingAutoTranslationTime = 0 }
        f.start()
        f.click(f.window<FloatOptionBar>()!!, R.id.btn_auto)
        val toast = f.awaitWindow<FloatToast>()
        assertEquals(
            f.app.getString(R.string.float_auto_translation_trail_end_hint),
            toast.findViewById<TextView>(R.id.toast).text.toString()
        )
        assertTrue(f.windows<FloatAutoResult>().isEmpty())
        assertTrue(f.window<FloatAutoBall>()!!.isAttachedToWindow)
    }
}
