package com.gartevia.comic

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor

/** Minimal stand-in for ui-test: walks the Compose semantics tree behind a window's views. */
object ComposeSemantics {
    fun roots(v: View): List<ViewRootForTest> {
        val out = mutableListOf<ViewRootForTest>()
        fun walk(x: View) {
            if (x is ViewRootForTest) out += x
            if (x is ViewGroup) for (i in 0 until x.childCount) walk(x.getChildAt(i))
        }
        walk(v)
        return out
    }

    private fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }

    fun nodes(v: View): List<SemanticsNode> =
        roots(v).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }

    fun texts(v: View): List<String> = nodes(v).flatMap { n ->
        (n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            (n.config.getOrNull(SemanticsProperties.ContentDescription) ?: emptyList())
    }

    /** Clicks the closest clickable ancestor-or-self of the node showing [text]. */
    fun click(v: View, text: String) {
        val clickable = nodes(v).firstOrNull { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null && all(n).any { c ->
                c.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
            }
        } ?: error("no clickable node with text '$text' in ${texts(v)}")
        clickable.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Draws a frame (lazy lists and pager pages fill in only then) and returns the texts of [v]'s window. */
    fun drawnTexts(v: View): List<String> {
        if (v.width > 0 && v.height > 0) v.draw(Canvas(Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)))
        idle(100)
        return texts(v)
    }

    fun idle(ms: Long = 2000) {
        val looper = shadowOf(Looper.getMainLooper())
        var t = 0L
        while (t < ms) { looper.idleFor(Duration.ofMillis(16)); t += 16 }
    }

    /**
     * Compose's main-thread dispatcher lives as long as the sandbox, but Robolectric empties the main
     * looper between tests; a dispatch scheduled then is lost and its "scheduled" flags stay set, so
     * nothing recomposes in later tests. Clear the flags and schedule the dispatch again.
     * The same holds for the main Choreographer's own "frame scheduled" flag: a background thread
     * that writes Compose state (the Home page's countdown ticks on an IO thread) asks it for a frame;
     * if that lands after Robolectric has reset the Choreographer but before it empties the looper,
     * the vsync request is lost and no frame runs until the next reset: the test's new window is never
     * laid out or composed. Clear that flag too, so the post below asks for a vsync again.
     */
    fun unstickComposeDispatcher() {
        val d = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }
        synchronized(field("lock").get(d)!!) {
            field("scheduledTrampolineDispatch").setBoolean(d, false)
            field("scheduledFrameDispatch").setBoolean(d, false)
        }
        fun frameField(name: String) = Choreographer::class.java.getDeclaredField(name).apply { isAccessible = true }
        synchronized(frameField("mLock").get(d.choreographer)!!) {
            frameField("mFrameScheduled").setBoolean(d.choreographer, false)
        }
        val callback = field("dispatchCallback").get(d)
        d.choreographer.postFrameCallback(callback as Choreographer.FrameCallback)
        (field("handler").get(d) as Handler).post(callback as Runnable)
    }
}

/** Starts the app as the launcher does: the application from the manifest, then its launcher activity. */
object AppLauncher {
    fun launch(): ActivityController<out Activity> {
        ComposeSemantics.unstickComposeDispatcher()
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("the manifest has no launcher activity")
        val activityClass = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(activityClass, intent).setup().also { ComposeSemantics.idle() }
    }

    /** Draws the window into a PNG file and returns it. */
    fun screenshot(activity: Activity, name: String): File {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return File("target/screens/$name.png").apply {
            parentFile!!.mkdirs()
            outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}
