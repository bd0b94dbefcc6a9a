package com.gartevia.comic

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * README's start command (not part of the test suite): starts the app in Robolectric as the
 * launcher does, lets it settle, prints the texts the screen shows and writes a screenshot.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartApp {
    @Test
    fun start() {
        val activity = AppLauncher.launch().get()
        ComposeSemantics.idle(3000)
        println("== ${activity.javaClass.name} shows:")
        ComposeSemantics.texts(activity.window.decorView).forEach { println("  $it") }
        println("== screenshot: ${AppLauncher.screenshot(activity, "start").absolutePath}")
    }
}
