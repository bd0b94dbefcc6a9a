/*
 * Picks a new language pair in the floating option bar's picker by touch, then checks that
 * confirming hides the picker and stores the pair in LocalConfig. The expected pair is worked out
 * from the stored one before any tap, one step along each language list.
 */
package com.gartevia.comic.floating

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.gartevia.comic.R
import com.gartevia.comic.core.config.LocalConfig
import com.gartevia.comic.core.constant.LanguageConstant
import com.gartevia.comic.widget.floating.FloatOptionBar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The option bar's language picker saves the pair as the language screen does. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class FloatLanguagePickTest {

    /** A tap on the picker a row below (fraction > 0.5) or above its centre. */
    private fun tap(picker: View, fraction: Float) {
        // A down and an up 50 ms apart at the same point, at the picker's horizontal centre, make
        // a tap rather than a drag.
        val t = SystemClock.uptimeMillis()
        val x = picker.width / 2f
        val y = picker.height * fraction
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    @Test
    fun confirmSavesThePickedPair() {
        val f = FloatApp().start()
        val config = LocalConfig(f.app)
        // The expected source is the entry after the stored one in the OCR list, and the target is
        // the entry before it in the Google list. For example, with the stored source at index 2,
        // the tap below centre should pick index 3.
        val from = LanguageConstant.ocrLanguage.let { it[it.indexOfFirst { l -> l.name == config.getLanguageFrom().name } + 1] }
        val to = LanguageConstant.googleLanguage.let { it[it.indexOfFirst { l -> l.name == config.getLanguageTo().name } - 1] }

        val bar = f.window<FloatOptionBar>()!!
        f.click(bar, R.id.btn_language)
        val picker = bar.findViewById<View>(R.id.language_picker)
        // Tap heights come from the picker's height, so a tap before layout would land at y 0.
        f.idleUntil { picker.isShown && bar.findViewById<View>(R.id.source_picker).height > 0 }
        tap(bar.findViewById(R.id.source_picker), 0.75f)
        tap(bar.findViewById(R.id.target_picker), 0.25f)
        f.click(bar, R.id.btn_confirm)

        assertEquals(View.GONE, picker.visibility)
        assertEquals(from.name to to.name, config.getLanguageFrom().name to config.getLanguageTo().name)
    }
}
