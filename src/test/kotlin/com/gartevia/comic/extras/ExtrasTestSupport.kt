package com.gartevia.comic.extras

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.android.billingclient.api.StandInStore
import com.gartevia.comic.ComposeSemantics
import com.google.android.libraries.ads.mobile.sdk.AdsStandIn
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Helpers for the extras tests: waiting on work that runs off the main thread, and finding views. */
object Extras {
    fun resetStandIns() {
        AdsStandIn.reset()
        StandInStore.reset()
        FirebaseRemoteConfig.standInServerValues.clear()
        FirebaseRemoteConfig.standInFetchFails = false
    }

    /**
     * Runs the main looper (16 ms frames) while real time passes, until [done] or [ms] of real time.
     * Now and then it also draws [root] as the screen would: only a draw lays out what changed, and
     * lazy rows (the rate-us pager) compose their items in layout.
     */
    fun waitFor(root: View, ms: Long = 10000, layout: Boolean = true, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + ms
        val looper = shadowOf(Looper.getMainLooper())
        val canvas = Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
        var frame = 0
        while (System.currentTimeMillis() < end) {
            looper.idleFor(Duration.ofMillis(16))
            if (layout) {
                ComposeSemantics.roots(root).forEach { it.measureAndLayoutForTest() }
                if (++frame % 8 == 0) root.draw(canvas)
            }
            if (done()) return true
            Thread.sleep(10)
        }
        return done()
    }

    /** Clicks the innermost clickable node around the text [text] (the dialog's backdrop is clickable too). */
    fun clickText(root: View, text: String) {
        fun has(n: SemanticsNode): Boolean =
            n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true || n.children.any { has(it) }
        val node = ComposeSemantics.nodes(root).lastOrNull { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null && has(n)
        } ?: error("no clickable node with text '$text'")
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Clicks the clickable node whose subtree carries the content description [desc]. */
    fun clickDescription(root: View, desc: String) {
        val node = ComposeSemantics.nodes(root).firstOrNull { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null &&
                n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(desc) == true
        } ?: error("no clickable node described '$desc'")
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Clicks the phone bottom bar's Book item (the right one of the two "icon" items at the bottom). */
    fun openBookPage(root: View) {
        val items = ComposeSemantics.nodes(root).filter { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null &&
                n.children.any { c -> c.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("icon") == true }
        }
        val bottom = items.maxOf { it.boundsInRoot.top }
        items.filter { it.boundsInRoot.top == bottom }.maxBy { it.boundsInRoot.left }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }

    fun <T : View> views(v: View, type: Class<T>): List<T> {
        val out = mutableListOf<T>()
        fun walk(x: View) {
            if (type.isInstance(x)) out += type.cast(x)
            if (x is ViewGroup) for (i in 0 until x.childCount) walk(x.getChildAt(i))
        }
        walk(v)
        return out
    }

    fun adViews(root: View): List<NativeAdView> = views(root, NativeAdView::class.java)
}
