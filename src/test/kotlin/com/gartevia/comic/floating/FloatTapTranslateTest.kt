/*
 * Drives the floating-window translation flow end to end: each test starts FloatApp with
 * TestScreen's consent intent, puts a drawn comic page on TestScreen and clicks through the
 * floating windows. Setup stores English as source and Spanish as target and installs a
 * WebTranslateServer into HttpClient.instance. A translation counts as done only once the result
 * window shows both "gato" and "casa". The helpers follow one pattern: click a window's button,
 * then run the looper with idleUntil until the wanted window or text appears. TestScreen.reset
 * runs after each test.
 */
package com.gartevia.comic.floating

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.gartevia.comic.R
import com.gartevia.comic.core.config.LocalConfig
import com.gartevia.comic.core.constant.LanguageConstant
import com.gartevia.comic.core.network.HttpClient
import com.gartevia.comic.pipeline.ShadowLatestImageReader
import com.gartevia.comic.pipeline.ShadowMirroredProjection
import com.gartevia.comic.pipeline.TestScreen
import com.gartevia.comic.presentation.RecordPermissionActivity
import com.gartevia.comic.widget.floating.FloatAutoResult
import com.gartevia.comic.widget.floating.FloatOptionBar
import com.gartevia.comic.widget.floating.FloatResult
import com.gartevia.comic.widget.floating.FloatTapBall
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.WebTranslateServer

/** Tap-to-translate over a screen of speech bubbles, capture consent asked again, and auto mode's capture loop. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", shadows = [ShadowMirroredProjection::class, ShadowLatestImageReader::class])
class FloatTapTranslateTest {
    @Before
    fun englishToSpanish() {
        // The pair is picked by code from the app's own language lists; first throws if "en" or
        // "es" is absent, so setup fails instead of running with another pair.
        LocalConfig(RuntimeEnvironment.getApplication()).apply {
            setLanguageFrom(LanguageConstant.ocrLanguage.first { it.code == "en" })
            setLanguageTo(LanguageConstant.googleLanguage.first { it.code == "es" })
        }
        // One server for the whole run: HttpClient keeps the redirect it was given.
        WebTranslateServer.start().installInto(HttpClient.instance)
    }

    @After
    fun reset() {
        TestScreen.reset()
    }

    /** A comic page: two speech bubbles holding known English text. */
    private fun bubbles(f: FloatApp): Bitmap {
        // The page matches the display; w411dp-h891dp at xxhdpi (3x) gives about 1233 by 2673
        // pixels, so bubbles centred at y 500 and 1500 both fit.
        val m = f.app.resources.displayMetrics
        val page = Bitmap.createBitmap(m.widthPixels, m.heightPixels, Bitmap.Config.ARGB_8888)
        val c = Canvas(page).apply { drawColor(Color.rgb(200, 200, 200)) }
        val fill = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
        val line = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK; style = Paint.Style.STROKE; strokeWidth = 6f }
        val text = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK; textSize = 70f; textAlign = Paint.Align.CENTER }
        // Each bubble is an oval 440 px tall centred on its y and inset 100 px from both sides.
        // The baseline sits 25 px below centre, so the 70 px text looks roughly centred.
        listOf("The cat is black." to 500f, "I have a house." to 1500f).forEach { (words, y) ->
            val oval = RectF(100f, y - 220f, m.widthPixels - 100f, y + 220f)
            c.drawOval(oval, fill)
            c.drawOval(oval, line)
            c.drawText(words, oval.centerX(), y + 25f, text)
        }
        return page
    }

    /**
     * Collects the text of every TextView under v, depth first; a view that is neither a TextView
     * nor a ViewGroup adds nothing.
     */
    private fun shownTexts(v: View): List<String> =
        if (v is TextView) listOf(v.text.toString())
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { shownTexts(g.getChildAt(it)) } } ?: emptyList()

    /**
     * Null until the last FloatResult's texts, joined and lowercased, hold both Spanish words, so
     * an empty or untranslated result keeps the wait going.
     */
    private fun translated(f: FloatApp) =
        f.window<FloatResult>()?.let { shownTexts(it).joinToString().lowercase() }?.takeIf { "gato" in it && "casa" in it }

    private fun tapAndAwaitTranslation(f: FloatApp): FloatResult {
        f.click(f.awaitWindow<FloatTapBall>(), R.id.btn_tap)
        return awaitTranslation(f)
    }

    private fun awaitTranslation(f: FloatApp): FloatResult {
        // Allows 90 s of real time for the capture, OCR and translation requests. If the text
        // never arrives, the assertion message lists the open window classes and the result's
        // texts.
        f.idleUntil(90_000) { translated(f) != null }
        assertTrue(f.windows<View>().map { it.javaClass.simpleName }.toString() + f.window<FloatResult>()?.let { shownTexts(it) },
            translated(f) != null)
        return f.window<FloatResult>()!!
    }

    /**
     * A whole back press, down then up, sent straight to the window's view.
     */
    private fun back(v: View) {
        v.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        v.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
    }

    @Test
    fun tapTranslatesTheBubblesAndClosingReturnsToTheBall() {
        val f = FloatApp().start(TestScreen.consentIntent())
        TestScreen.show(bubbles(f))
        // Choosing tap mode on the option bar brings up the tap ball that tapAndAwaitTranslation
        // clicks.
        f.click(f.window<FloatOptionBar>()!!, R.id.btn_tap)

        val result = tapAndAwaitTranslation(f)
        // Back on the result window must close it and bring the tap ball back, with no FloatResult
        // left attached.
        back(result)
        f.awaitWindow<FloatTapBall>()
        assertTrue(f.windows<FloatResult>().isEmpty())
    }

    @Test
    fun lostConsentIsAskedAgainAndTheCaptureGoesOn() {
        val f = FloatApp().start(TestScreen.consentIntent())
        TestScreen.show(bubbles(f))
        f.click(f.window<FloatOptionBar>()!!, R.id.btn_tap)
        back(tapAndAwaitTranslation(f))

        // With the projection stopped, the next tap must launch RecordPermissionActivity to ask
        // for capture consent again.
        TestScreen.stopProjection()
        f.click(f.awaitWindow<FloatTapBall>(), R.id.btn_tap)
        f.idleUntil { shadowOf(f.app).peekNextStartedActivity() != null }
        val ask = shadowOf(f.app).nextStartedActivity
        assertEquals(RecordPermissionActivity::class.java.name, ask.component!!.className)
        // Setting up the activity shows the consent prompt. Answering it OK must finish the
        // activity and start the service again, which deliverNextServiceIntent hands over.
        val activity = Robolectric.buildActivity(RecordPermissionActivity::class.java, ask).setup().get()
        val prompt = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(prompt.intent, Activity.RESULT_OK, TestScreen.consentIntent())
        assertTrue(activity.isFinishing)
        f.deliverNextServiceIntent()

        // No second tap follows: the translation must come from the tap made before consent was
        // asked.
        awaitTranslation(f)
    }

    @Test
    fun autoModeTranslatesTheBubblesOnScreen() {
        val f = FloatApp()
        // Marks the auto-mode hint as already shown before start, so it does not come up when auto
        // mode is chosen.
        LocalConfig(f.app).autoHintShowed = true
        f.start(TestScreen.consentIntent())
        TestScreen.show(bubbles(f))
        f.click(f.window<FloatOptionBar>()!!, R.id.btn_auto)
        // The same Spanish-word check as translated(), applied to the auto-mode result window.
        f.idleUntil(90_000) {
            f.window<FloatAutoResult>()?.let { shownTexts(it).joinToString().lowercase() }?.let { "gato" in it && "casa" in it } == true
        }
        val shown = f.window<FloatAutoResult>()?.let { shownTexts(it) }
        assertTrue("$shown", shown.orEmpty().joinToString().lowercase().let { "gato" in it && "casa" in it })
    }
}
