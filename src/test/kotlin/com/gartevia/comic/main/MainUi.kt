package com.gartevia.comic.main

import android.app.Activity
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.android.billingclient.api.StandInStore
import com.gartevia.comic.AppLauncher
import com.gartevia.comic.ComposeSemantics
import com.gartevia.comic.presentation.MainActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.robolectric.shadows.ShadowDialog

/** Test helpers of the main-screen tests: launch, draw, click by description, dialogs, waiting. */
object MainUi {
    fun launch(): MainActivity = AppLauncher.launch().get() as MainActivity

    fun reset() {
        StandInStore.reset()
        FirebaseRemoteConfig.standInServerValues.clear()
    }

    fun texts(v: View): List<String> = ComposeSemantics.drawnTexts(v)

    fun texts(a: Activity) = texts(a.window.decorView)

    /** The window of the dialog opened last, or null when none is showing. */
    fun dialog(): View? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView

    private fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }

    /** Clicks the [index]th clickable node that is or holds a node described as [desc]. */
    fun clickDesc(v: View, desc: String, index: Int = 0) {
        val hits = ComposeSemantics.nodes(v).filter { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null && all(n).any {
                it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(desc) == true
            }
        }
        hits.getOrNull(index)?.config?.get(SemanticsActions.OnClick)?.action?.invoke()
            ?: error("no clickable #$index described '$desc' in ${ComposeSemantics.texts(v)}")
        ComposeSemantics.idle()
    }

    /** Clicks the node described as [desc] that sits inside the clickable row showing [rowText]. */
    fun clickDescIn(v: View, rowText: String, desc: String) {
        texts(v)
        val row = ComposeSemantics.nodes(v).last { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null &&
                all(n).any { c -> c.config.getOrNull(SemanticsProperties.Text)?.any { it.text == rowText } == true }
        }
        all(row).first {
            it.config.getOrNull(SemanticsActions.OnClick) != null &&
                it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(desc) == true
        }.config[SemanticsActions.OnClick].action!!.invoke()
        ComposeSemantics.idle()
    }

    /** Clicks the first clickable node of the window (the back icon of a screen's header). */
    fun clickFirst(v: View) {
        texts(v)
        ComposeSemantics.nodes(v).first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        ComposeSemantics.idle()
    }

    fun click(v: View, text: String) {
        texts(v)
        ComposeSemantics.click(v, text)
        ComposeSemantics.idle()
    }

    /** Scrolls the scrollable nodes of the window until [text] shows. */
    fun scrollTo(v: View, text: String) {
        repeat(30) {
            if (text in texts(v)) return
            ComposeSemantics.nodes(v).mapNotNull { it.config.getOrNull(SemanticsActions.ScrollBy) }
                .forEach { it.action?.invoke(0f, 400f) }
        }
        error("'$text' never showed")
    }

    /** Runs the main looper until [done] holds (background work runs on real threads). */
    fun await(what: String, ms: Long = 15000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
            ComposeSemantics.idle(50)
        }
        ComposeSemantics.idle(500)
    }
}
