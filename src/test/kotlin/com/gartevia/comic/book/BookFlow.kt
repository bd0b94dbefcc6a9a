package com.gartevia.comic.book

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Picture
import android.graphics.Typeface
import android.net.Uri
import android.provider.OpenableColumns
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.gartevia.comic.AppLauncher
import com.gartevia.comic.ComposeSemantics
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.BaseCursor

/** Helpers of the book tests: a made archive, the document picker's answer and waiting on the app's workers. */
object BookFlow {

    /** A comic page: white, with [text] in a large plain font. */
    fun page(text: String): ByteArray {
        val bitmap = Bitmap.createBitmap(900, 500, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        val paint = Paint().apply {
            color = Color.BLACK
            textSize = 72f
            isAntiAlias = true
            typeface = Typeface.SANS_SERIF
        }
        canvas.drawText(text, 60f, 260f, paint)
        return ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
    }

    /** A zip archive holding [entries] (name to bytes) in the order given. */
    fun archive(entries: List<Pair<String, ByteArray>>): ByteArray = ByteArrayOutputStream().also { out ->
        ZipOutputStream(out).use { zip ->
            entries.forEach { (name, bytes) ->
                zip.putNextEntry(ZipEntry(name))
                zip.write(bytes)
                zip.closeEntry()
            }
        }
    }.toByteArray()

    fun texts(activity: Activity) = ComposeSemantics.texts(activity.window.decorView)

    /** Idles the main looper until [done] holds, giving the app's IO workers real time. */
    fun waitFor(activity: Activity, seconds: Int = 120, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done()) {
            if (System.currentTimeMillis() > end) {
                AppLauncher.screenshot(activity, "book-timeout")
                error("timed out; the screen shows ${texts(activity)}")
            }
            settle(activity)
            Thread.sleep(50)
        }
    }

    /**
     * Lets the app run for a few frames as a device would: sends the state writes made outside
     * composition to Compose (its own sender is left stopped from an earlier test of the class)
     * and draws the window (in NATIVE graphics mode Compose only moves on when drawn).
     */
    fun settle(activity: Activity) {
        Snapshot.sendApplyNotifications()
        ComposeSemantics.idle(100)
        val view = activity.window.decorView
        view.draw(Picture().beginRecording(view.width, view.height))
    }

    fun waitForText(activity: Activity, text: String, seconds: Int = 120) =
        try { waitFor(activity, seconds) { text in texts(activity) } } catch (e: IllegalStateException) {
            throw IllegalStateException("wanted [$text] ${text.map { it.code }} shown ${texts(activity).map { t -> t.map { it.code } }}", e)
        }

    /** Taps the Book tab of the bottom bar (the second tab icon). */
    fun openBookTab(activity: Activity) {
        val tabs = ComposeSemantics.nodes(activity.window.decorView).filter { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null &&
                n.children.any { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("icon") == true }
        }
        val bottom = tabs.maxOf { it.boundsInRoot.top }
        tabs.filter { it.boundsInRoot.top == bottom }.maxBy { it.boundsInRoot.left }
            .config[SemanticsActions.OnClick].action!!.invoke()
        waitForText(activity, activity.getString(com.gartevia.comic.R.string.book_browse), 60)
    }

    fun launch(): Activity = AppLauncher.launch().get()

    /** Launches the app and picks an archive on its Book page. */
    fun launchAndPick(name: String, bytes: ByteArray): Activity =
        launch().also { openBookTab(it); pick(it, name, bytes) }

    /**
     * Taps Browse on the Book page and answers the document picker with a content Uri of [bytes]
     * named [name], as a document provider would.
     */
    fun pick(activity: Activity, name: String, bytes: ByteArray) {
        ComposeSemantics.click(activity.window.decorView, activity.getString(com.gartevia.comic.R.string.book_browse))
        settle(activity)
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, started.intent.action)
        assertEquals(
            listOf("application/zip", "application/x-rar-compressed", "application/x-cbr"),
            started.intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)!!.toList()
        )
        val file = File(activity.cacheDir, "picked-$name").apply { writeBytes(bytes) }
        val uri = Uri.parse("content://com.example.documents/document/$name")
        val resolver = shadowOf(activity.contentResolver)
        resolver.setCursor(uri, NameCursor(name))
        resolver.registerInputStream(uri, file.inputStream())
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(uri))
    }
}

/** The one-row answer of a document provider to a query for the display name. */
private class NameCursor(private val name: String) : BaseCursor() {
    override fun moveToFirst() = true
    override fun getColumnIndexOrThrow(columnName: String) =
        if (columnName == OpenableColumns.DISPLAY_NAME) 0 else throw IllegalArgumentException(columnName)
    override fun getString(columnIndex: Int) = name
    override fun close() {}
}
