/*
 * Drives the Book page end to end: each test launches the app, picks a made comic archive through
 * the document picker and waits for the card it expects. The free-use count in LocalConfig and the
 * Downloads stream registered on the shadow resolver are where the tests check the results. The
 * flows covered are a use paid for by a video, backing out of cards, running out of the day's
 * uses, a failed translation and its retry, buying a plan, and a pro user with an unreadable
 * archive.
 */
package com.gartevia.comic.book

import android.app.Activity
import android.content.Context
import android.provider.MediaStore
import androidx.activity.ComponentActivity
import com.android.billingclient.api.BillingClient
import android.net.Uri
import com.android.billingclient.api.StandInStore
import com.gartevia.billing.BillingConfig
import com.gartevia.comic.ComposeSemantics
import com.gartevia.comic.R
import com.gartevia.comic.core.config.LocalConfig
import com.gartevia.comic.core.config.RemoteConfig
import com.gartevia.comic.core.constant.LanguageConstant
import com.gartevia.comic.core.network.HttpClient
import com.google.android.libraries.ads.mobile.sdk.AdsStandIn
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.ZipInputStream
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import standin.Tesseract
import standin.WebTranslateServer

/**
 * Native graphics mode draws real pixels, which the text recognition of the translated pages
 * needs; the qualifiers fix the screen size.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class BookTranslateTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new instance for every test, so each test gets its own LocalConfig on the
     * test's application.
     */
    private val localConfig = LocalConfig(app)
    /**
     * Formats a string resource with arguments, e.g. str(R.string.book_left_time_hint, 3, 3).
     */
    private fun str(id: Int, vararg args: Any) = app.getString(id, *args)

    @Before
    fun setUp() {
        // Ad and store state is cleared both before and after each test so none of it carries into
        // the next one.
        AdsStandIn.reset()
        StandInStore.reset()
        // A fresh translate server is installed into the app's shared HttpClient before launch, so
        // every translation in these flows is sent to it.
        WebTranslateServer.start().installInto(HttpClient.instance)
        // The book pair, as the language screen writes it.
        localConfig.setBookLanguageFrom(LanguageConstant.English)
        localConfig.setBookLanguageTo(LanguageConstant.googleLanguage.first { it.code == "es" })
    }

    @After
    fun tearDown() {
        AdsStandIn.reset()
        StandInStore.reset()
    }

    /**
     * Two pages in one folder; the translate test checks that these names and this order survive.
     */
    private val pages = listOf(
        "ch1/01.png" to BookFlow.page("Good morning"),
        "ch1/02.png" to BookFlow.page("The black cat"),
    )

    @Test
    fun browseCopiesThePickedArchiveAndOpensTheBookScreen() {
        val bytes = BookFlow.archive(pages)
        val activity = BookFlow.launchAndPick("story.cbz", bytes)
        // The upgrade hint is waited on as the sign that the book screen is open; the copy must
        // match the picked bytes exactly, and the title drops the extension.
        BookFlow.waitForText(activity, str(R.string.book_upgrade_hint), 60)
        assertArrayEquals(bytes, File(app.filesDir, "book/story.cbz").readBytes())
        assertTrue(BookFlow.texts(activity).contains("story"))
    }

    @Test
    fun watchingAVideoTranslatesTheBookIntoDownloadsAndCountsOffAUse() {
        val activity = BookFlow.launchAndPick("story.cbz", BookFlow.archive(pages))
        val downloads = downloads(activity)
        // A fresh day shows 3 of 3 free uses left before anything is spent.
        BookFlow.waitForText(activity, str(R.string.book_left_time_hint, 3, 3), 60)
        ComposeSemantics.click(activity.window.decorView, str(R.string.book_watch_video))
        BookFlow.settle(activity)
        assertTrue(AdsStandIn.isAdShowing())
        // Closing the ad with true lets translation run; the 180-second wait covers recognising
        // and translating both pages.
        AdsStandIn.closeAd(true)
        BookFlow.waitForText(activity, str(R.string.book_finish_action), 180)
        assertTrue(BookFlow.texts(activity).contains(str(R.string.book_finish_hint, "Downloads/ComicTranslate/story.cbz")))

        // The translated pages keep their names and order, each redrawn in the book's target language.
        val entries = mutableListOf<Pair<String, ByteArray>>()
        // The bytes the app wrote into Downloads are read back as a zip, entry by entry.
        ZipInputStream(ByteArrayInputStream(downloads.toByteArray())).use { zip ->
            generateSequence { zip.nextEntry }.forEach { entries += it.name to zip.readBytes() }
        }
        assertEquals(listOf("ch1/01.png", "ch1/02.png"), entries.map { it.first })
        // The eng model is enough here, since the Spanish words checked use only plain Latin
        // letters.
        val read = entries.map { (_, png) -> Tesseract.recognize(png, "eng").joinToString(" ") { it.text } }
        assertTrue(read[0], read[0].contains("Buenos", ignoreCase = true))
        assertTrue(read[1], read[1].contains("gato", ignoreCase = true))
        // A finished translation takes one use off: 3 becomes 2.
        assertEquals(2, localConfig.getLeftCountToday(RemoteConfig()))

        ComposeSemantics.click(activity.window.decorView, str(R.string.book_finish_action))
        BookFlow.waitForText(activity, str(R.string.book_browse), 10)
    }

    @Test
    fun backOnTheAuthCardAndCancelOnTheProgressCardReturnToTheMainScreen() {
        val activity = BookFlow.launchAndPick("story.cbz", BookFlow.archive(pages))
        // The Watch video card is waiting; a back press there leaves it before any ad is shown.
        BookFlow.waitForText(activity, str(R.string.book_watch_video), 60)
        (activity as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        BookFlow.waitForText(activity, str(R.string.book_browse), 30)

        // The same activity is reused, so this checks that a second pick still opens the book
        // screen.
        BookFlow.pick(activity, "story.cbz", BookFlow.archive(pages))
        BookFlow.waitForText(activity, str(R.string.book_watch_video), 60)
        ComposeSemantics.click(activity.window.decorView, str(R.string.book_watch_video))
        BookFlow.settle(activity)
        AdsStandIn.closeAd(true)
        // After the ad the progress card shows Cancel, which must lead back to Browse.
        BookFlow.waitForText(activity, str(R.string.book_cancel), 30)
        ComposeSemantics.click(activity.window.decorView, str(R.string.book_cancel))
        BookFlow.waitForText(activity, str(R.string.book_browse), 30)
    }

    @Test
    fun withNoFreeUsesLeftOnlyTheHintShowsUntilTheNextDay() {
        val activity = BookFlow.launch()
        val remoteConfig = RemoteConfig()
        // Uses are spent after launch but before the Book tab opens, so the count read at pick
        // time is 0.
        repeat(3) { localConfig.decrementLeftCountToday(remoteConfig) }
        BookFlow.openBookTab(activity)
        BookFlow.pick(activity, "story.cbz", BookFlow.archive(pages))
        BookFlow.waitForText(activity, str(R.string.book_left_time_hint, 0, 3), 60)
        ComposeSemantics.click(activity.window.decorView, str(R.string.book_watch_video))
        BookFlow.settle(activity)
        // With no uses left, Watch video only shows a toast and no ad starts.
        assertEquals(str(R.string.book_no_left_count_hint), ShadowToast.getTextOfLatestToast())
        assertFalse(AdsStandIn.isAdShowing())
        assertTrue(str(R.string.book_upgrade_hint) in BookFlow.texts(activity))

        // The next day the day's uses are back.
        val prefs = app.getSharedPreferences(LocalConfig.NAME, Context.MODE_PRIVATE)
        // The last date is moved back a full day; commit writes it synchronously, before the back
        // press and the next pick read it.
        prefs.edit().putLong(LocalConfig.LAST_DATE, System.currentTimeMillis() - 24 * 3600_000L).commit()
        (activity as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        BookFlow.waitForText(activity, str(R.string.book_browse), 30)
        BookFlow.pick(activity, "story.cbz", BookFlow.archive(pages))
        // The count is back at 3 of 3, so the same button now starts an ad.
        BookFlow.waitForText(activity, str(R.string.book_left_time_hint, 3, 3), 60)
        ComposeSemantics.click(activity.window.decorView, str(R.string.book_watch_video))
        BookFlow.settle(activity)
        assertTrue(AdsStandIn.isAdShowing())
    }

    /** The activity's resolver numbers its inserts from 1: the book's copy in Downloads is the first. */
    private fun downloads(activity: Activity) = ByteArrayOutputStream().also {
        // Must be registered before the app inserts into Downloads; the returned stream collects
        // what the app writes there.
        shadowOf(activity.contentResolver).registerOutputStream(Uri.withAppendedPath(MediaStore.Downloads.EXTERNAL_CONTENT_URI, "1"), it)
    }

    @Test
    fun aFailedTranslationShowsTheErrorCardAndTryAgainTranslatesOnceTheBackEndAnswers() {
        // The translate back-end cannot serve English to Japanese: it answers with an error.
        localConfig.setBookLanguageTo(LanguageConstant.googleLanguage.first { it.code == "ja" })
        // A single page keeps the failing run and the retry short.
        val activity = BookFlow.launchAndPick("moon.cbz", BookFlow.archive(pages.take(1)))
        val saved = downloads(activity)
        BookFlow.waitForText(activity, str(R.string.book_watch_video), 60)
        ComposeSemantics.click(activity.window.decorView, str(R.string.book_watch_video))
        BookFlow.settle(activity)
        AdsStandIn.closeAd(true)
        BookFlow.waitForText(activity, str(R.string.book_translate_error_action), 180)
        // A failed translation writes nothing to Downloads and leaves the count at 3.
        assertEquals(0, saved.size())
        assertEquals(3, localConfig.getLeftCountToday(RemoteConfig()))

        // The back-end answers for Spanish: Try again translates the recognised page.
        localConfig.setBookLanguageTo(LanguageConstant.googleLanguage.first { it.code == "es" })
        // Try again translates without another ad being watched; only then is a use counted off.
        ComposeSemantics.click(activity.window.decorView, str(R.string.book_translate_error_action))
        BookFlow.waitForText(activity, str(R.string.book_finish_action), 180)
        assertTrue(saved.size() > 0)
        assertEquals(2, localConfig.getLeftCountToday(RemoteConfig()))
    }

    @Test
    fun buyingAPlanFromTheBookScreenStartsTheBook() {
        val activity = BookFlow.launch()
        // With every use spent, only the upgrade path can start the book.
        repeat(3) { localConfig.decrementLeftCountToday(RemoteConfig()) }
        BookFlow.openBookTab(activity)
        BookFlow.pick(activity, "story.cbz", BookFlow.archive(pages.take(1)))
        // Registers the Downloads stream so the translated book has somewhere to go, though its
        // bytes are not checked here.
        downloads(activity)
        BookFlow.waitForText(activity, str(R.string.book_left_time_hint, 0, 3), 60)
        ComposeSemantics.click(activity.window.decorView, str(R.string.book_upgrade))
        BookFlow.waitForText(activity, "Upgrade now", 60)
        // Armed before the click, so the purchase that Upgrade now starts completes.
        StandInStore.completeNextPurchase()
        ComposeSemantics.click(activity.window.decorView, "Upgrade now")
        // BillingConfig is built anew on each poll, so every check reads the stored billing
        // status.
        BookFlow.waitFor(activity, 60) { BillingConfig(app).billingStatus.isPro() }

        (activity as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        // Leaving the plan screen after buying goes straight into translation with no ad in
        // between.
        BookFlow.waitForText(activity, str(R.string.book_finish_action), 180)
        assertFalse(AdsStandIn.isAdShowing())
    }

    @Test
    fun aProUserStartsAtOnceAndAnUnreadableArchiveShowsTheErrorCard() {
        // The owned lifelong purchase is added before launch, so the app sees a pro user from the
        // start.
        StandInStore.addOwnedPurchase(RemoteConfig().skuProLifelong(), BillingClient.ProductType.INAPP)
        // 512 patterned bytes that the test expects the app to reject as unreadable.
        val activity = BookFlow.launchAndPick("broken.zip", ByteArray(512) { (it * 37).toByte() })
        BookFlow.waitForText(activity, str(R.string.book_content_error), 60)
        // A pro user sees no upgrade hint and gets no ad before the archive is opened.
        assertFalse(str(R.string.book_upgrade_hint) in BookFlow.texts(activity))
        assertFalse(AdsStandIn.isAdShowing())
        ComposeSemantics.click(activity.window.decorView, str(R.string.book_content_error_action))
        // The error card's action returns to the Browse page.
        BookFlow.waitForText(activity, str(R.string.book_browse), 30)
    }
}
