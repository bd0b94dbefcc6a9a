package com.gartevia.comic.floating

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.WindowManager
import com.gartevia.comic.AppLauncher
import com.gartevia.comic.ComposeSemantics
import com.gartevia.comic.service.FloatService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.time.Duration

/** The app as a user drives it: the Home page, the float service the framework would run, and its windows. */
class FloatApp {
    init {
        // Frames wait for the clock as on a device: a running spinner (the reward screen's) would
        // otherwise keep the looper from ever going idle.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
    }

    val app = RuntimeEnvironment.getApplication()
    val home: ActivityController<out Activity> = AppLauncher.launch()
    lateinit var service: ServiceController<FloatService>
    private var startId = 0
    private var destroyed = false

    val homeView: View get() = home.get().window.decorView

    /** Start on the Home page: overlay permission granted, capture consent answered OK with [consent], service run. */
    fun start(consent: Intent = Intent("consent")): FloatApp {
        ShadowSettings.setCanDrawOverlays(true)
        idleUntil { "Start" in ComposeSemantics.texts(homeView) }
        ComposeSemantics.click(homeView, "Start")
        ComposeSemantics.idle(200)
        val prompt = shadowOf(home.get()).nextStartedActivityForResult ?: error("no capture-consent prompt")
        shadowOf(home.get()).receiveResult(prompt.intent, Activity.RESULT_OK, consent)
        shadowOf(app).clearNextStartedActivities()
        ComposeSemantics.idle(200)
        deliverNextServiceIntent()
        idleUntil { windows<View>().any { it.javaClass.simpleName == "FloatOptionBar" } }
        return this
    }

    fun nextServiceIntent(): Intent = shadowOf(app).nextStartedService ?: error("no service started")

    /** Delivers the next startService intent to the running service, as the framework does. */
    fun deliverNextServiceIntent() {
        val intent = nextServiceIntent()
        if (!::service.isInitialized || destroyed) {
            service = Robolectric.buildService(FloatService::class.java, intent).create()
            destroyed = false
        }
        service.withIntent(intent).startCommand(0, ++startId)
        settle()
    }

    /** A service that stopped itself is destroyed, as the framework does. */
    fun settle() {
        if (!destroyed && shadowOf(service.get()).isStoppedBySelf) { service.destroy(); destroyed = true }
    }

    inline fun <reified T : View> windows(): List<T> {
        val wm = app.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        return Shadow.extract<ShadowWindowManagerImpl>(wm).views.filterIsInstance<T>()
    }

    inline fun <reified T : View> window(): T? = windows<T>().lastOrNull()

    inline fun <reified T : View> awaitWindow(ms: Long = 5000): T {
        idleUntil(ms) { window<T>()?.visibility == View.VISIBLE }
        return window<T>()?.takeIf { it.visibility == View.VISIBLE }
            ?: error("no shown ${T::class.simpleName} window among ${windows<View>().map { it.javaClass.simpleName }}")
    }

    fun click(root: View, id: Int) {
        root.findViewById<View>(id)?.performClick() ?: error("no view $id")
        ComposeSemantics.idle(100)
    }

    /** Runs the main looper while real time passes (IO coroutines hop back to Main), until [done]. */
    fun idleUntil(ms: Long = 5000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + ms
        val looper = shadowOf(Looper.getMainLooper())
        while (System.currentTimeMillis() < end) {
            looper.idleFor(Duration.ofMillis(16))
            if (done()) return true
            Thread.sleep(10)
        }
        return done()
    }
}
