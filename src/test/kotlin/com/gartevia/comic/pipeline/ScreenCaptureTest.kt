/*
 * Runs the screen-translation pipeline end to end under Robolectric with native graphics. Each
 * test draws a page of white oval bubbles with black text on a light-blue ground, grants a
 * projection through a consent intent, puts the page on the test screen and then shoots.
 * grantAndShow has to run before any shot, so that the mirror surface exists and the main looper
 * has delivered the projection setup. Work whose results arrive on the main thread goes through
 * awaitIdling, and tearDown frees the shooter, the test screen and the shared HTTP client.
 */
package com.gartevia.comic.pipeline

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.RectF
import android.graphics.Typeface
import android.os.Looper
import com.gartevia.billing.BillingConfig
import com.gartevia.comic.core.capture.ScreenCapture
import com.gartevia.comic.core.capture.Shooter
import com.gartevia.comic.core.config.LocalConfig
import com.gartevia.comic.core.config.RemoteConfig
import com.gartevia.comic.core.constant.LanguageConstant
import com.gartevia.comic.core.scanner.ComicTextDetector
import com.gartevia.comic.core.network.HttpClient
import com.gartevia.comic.core.translate.LanguageIdentifier
import com.gartevia.comic.core.translate.TranslateService
import com.gartevia.comic.data.vo.translate.ContentWithLNGCode
import com.gartevia.comic.ext.fillTranslation
import com.gartevia.comic.service.MediaProjectionIntentHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.WebTranslateServer

/** Capture → text regions → OCR → translation, on a screen the run shows. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi", shadows = [ShadowMirroredProjection::class, ShadowLatestImageReader::class])
class ScreenCaptureTest {
    /**
     * JUnit builds a new instance for each test, so every test gets its own holder and Shooter;
     * the holder is shared so the test can see the shooter drop the consent.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val holder = MediaProjectionIntentHolder()
    private val shooter = Shooter(holder)

    @After
    fun tearDown() {
        shooter.release()
        TestScreen.reset()
        // Nulls the private OkHttp client on the HttpClient singleton, so a server or interceptor
        // installed by one test does not carry into the next.
        HttpClient::class.java.getDeclaredField("okHttpClient").apply { isAccessible = true }.set(HttpClient.instance, null)
    }

    /** A 360x640 page with two speech bubbles; returns the centre of each bubble's text. */
    private fun page(vararg lines: String): Pair<Bitmap, List<Point>> {
        val page = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(page).apply { drawColor(0xFFB0C4DE.toInt()) }
        val bubble = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
        val ink = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK; textSize = 30f; typeface = Typeface.DEFAULT_BOLD }
        // Bubble i spans y from 60+320i to 180+320i, so only two fit on a 640-high page; the
        // second one's top is 380 and its returned centre is (180, 440).
        val centres = lines.mapIndexed { i, text ->
            val top = 60f + i * 320f
            canvas.drawOval(RectF(10f, top, 350f, top + 120f), bubble)
            // Centres the text on x=180 with its baseline at top+70, so the returned point at
            // top+60 falls inside the line of text.
            canvas.drawText(text, 180f - ink.measureText(text) / 2, top + 70f, ink)
            Point(180, (top + 60f).toInt())
        }
        return page to centres
    }

    /**
     * The intent goes into the holder before init, and the picture is shown first so that the
     * mirror created during init gets a frame at once; with null nothing is shown and the mirror
     * never receives a frame.
     */
    private fun grantAndShow(screen: Bitmap?) {
        val consent = TestScreen.consentIntent()
        holder.mediaProjectionIntent = consent
        screen?.let { TestScreen.show(it) }
        assertTrue(shooter.init(app, consent))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun speechBubblesBecomeBlocksWithTheirTranslations() {
        val localConfig = LocalConfig(app).apply {
            setLanguageFrom(LanguageConstant.English)
            setLanguageTo(LanguageConstant.googleLanguage.first { it.code == "es" })
        }
        val billingConfig = BillingConfig(app)
        // Makes translation requests in this test go to the local web translate server.
        WebTranslateServer.start().installInto(HttpClient.instance)
        val (screen, centres) = page("GOOD MORNING", "THE BLACK CAT")
        grantAndShow(screen)

        // As the float's result view does: capture and scan, then translate per detected language.
        val blocks = awaitIdling {
            val blocks = ScreenCapture(app, localConfig, RemoteConfig(), billingConfig).shot(shooter, false).blockList
            // Groups the block texts by detected language and sends one request per language,
            // joining its contents with the fixed separator line; a null result counts as no
            // translations.
            val translations = LanguageIdentifier().identifyLanguages(blocks.map { it.text }).flatMap { (code, contents) ->
                TranslateService(localConfig, billingConfig)
                    .translate(ContentWithLNGCode(contents.joinToString("\n723416\n") { it.content }, code)) ?: emptyList()
            }
            blocks.fillTranslation(translations)
        }

        assertEquals(2, blocks.size)
        // single throws unless exactly one block's rect holds the point, so each bubble must yield
        // exactly one block.
        val (morning, cat) = centres.map { c -> blocks.single { it.rect.contains(c.x, c.y) } }
        assertEquals("GOOD MORNING", morning.text)
        // Trimmed and uppercased so that only the words are compared, not case or spacing.
        assertEquals("BUENOS DÍAS", morning.translateText.trim().uppercase())
        assertEquals("THE BLACK CAT", cat.text)
        assertEquals("EL GATO NEGRO", cat.translateText.trim().uppercase())
    }

    @Test
    fun aShotGetsTheScreenAndAStoppedProjectionOrNoFrameDropsTheConsent() {
        val (screen, centres) = page("HELLO")
        grantAndShow(screen)

        // The 2000x2000 mirror holds the 360x640 screen fitted in its middle (scale 3.125).
        val shot = awaitIdling { shooter.shot() }!!
        // The 2000x2000 mirror scales the page by 2000/640 = 3.125, giving 1125 wide and x offset
        // 437.5; mirror x 1000 is page x 180, and (120-40)*3.125 = 250 is page y 80, inside the
        // bubble and above its text.
        assertEquals(Color.WHITE, shot.getPixel(1000, ((centres[0].y - 40) * 3.125f).toInt()))
        // Mirror (1000, 1000) is page (180, 320), which lies between the bubble's bottom at 180
        // and the page's end, so it shows the background.
        assertEquals(0xFFB0C4DE.toInt(), shot.getPixel(1000, 1000))

        // A fresh grant while the old projection runs: the old one's stop leaves the new one ready.
        grantAndShow(screen)
        assertTrue(shooter.ready)
        assertNotNull(awaitIdling { shooter.shot() })

        // Calls onStop on every callback the projections registered; the idle delivers the
        // shooter's handling of it.
        TestScreen.stopProjection()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(shooter.ready)
        assertNull(holder.mediaProjectionIntent)

        // Clearing the picture means the next projection's mirror gets no frame, so
        // acquireLatestImage yields null and the shot is null.
        TestScreen.reset()
        grantAndShow(null)
        assertNull(awaitIdling { shooter.shot() })
        assertNull(holder.mediaProjectionIntent)
        assertFalse(shooter.ready)
    }

    @Test
    fun detectingTextLeavesTheCallersPageUsable() {
        // An immutable page 1024 wide and no taller fits the detector's input unscaled.
        val page = Bitmap.createBitmap(IntArray(1024 * 600) { Color.WHITE }, 1024, 600, Bitmap.Config.ARGB_8888)
        // getPixel would throw on a recycled bitmap, and a changed colour would mean the detector
        // drew into the caller's page.
        ComicTextDetector(app).apply { detectTextRegions(page); close() }
        assertEquals(Color.WHITE, page.getPixel(0, 0))
    }
}
