package com.gartevia.comic.pipeline

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.PixelFormat
import android.graphics.RectF
import android.hardware.display.VirtualDisplay
import android.media.Image
import android.media.ImageReader
import android.media.projection.IMediaProjection
import android.media.projection.IMediaProjectionCallback
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Binder
import android.os.Bundle
import android.os.Handler
import android.os.IInterface
import android.os.Looper
import android.view.Surface
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowNativeImageReader
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector
import java.lang.reflect.Proxy
import java.nio.ByteBuffer
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/**
 * The device's screen for tests, where Robolectric 4.18.1 has no MediaProjection support (no shadow
 * of MediaProjection(Manager); its DisplayManager makes virtual displays but nothing draws into
 * their surfaces).
 *
 * - [consentIntent] is what the system's capture-consent screen returns on "Start now": an intent
 *   holding the projection token (EXTRA_MEDIA_PROJECTION), so the framework's own
 *   MediaProjectionManager.getMediaProjection builds a real MediaProjection from it.
 * - [show] sets the picture on the screen. A mirroring virtual display (the app's Shooter makes one,
 *   2000x2000, over an ImageReader's surface) gets that picture as a frame, drawn the way the device
 *   mirrors: scaled to fit and centred. Robolectric's native ImageReader then reports the image.
 *   Needs @GraphicsMode(NATIVE) and
 *   @Config(shadows = [ShadowMirroredProjection::class, ShadowLatestImageReader::class]).
 * - [stopProjection] ends the projection as the system does (user stops casting): onStop.
 *
 * Call [reset] in @After / @Before.
 */
object TestScreen {
    private var picture: Bitmap? = null
    private val mirrors = mutableListOf<Mirror>()
    private val projections = mutableListOf<FakeProjection>()

    private class Mirror(val surface: Surface, val width: Int, val height: Int) {
        var frame: Bitmap? = null
    }

    @Synchronized
    fun reset() {
        picture = null
        mirrors.clear()
        projections.clear()
    }

    /** The consent screen's result data (to hand to the activity that launched createScreenCaptureIntent). */
    fun consentIntent(): Intent {
        val projection = FakeProjection().also { synchronized(this) { projections += it } }
        val binder = object : Binder() {
            override fun queryLocalInterface(descriptor: String): IInterface = projection.asInterface(this)
        }
        return Intent().putExtras(Bundle().apply { putBinder(MediaProjectionManager.EXTRA_MEDIA_PROJECTION, binder) })
    }

    /** Shows [screen] (screen-sized) on the device; live mirrors get it as a new frame. */
    @Synchronized
    fun show(screen: Bitmap) {
        picture = screen
        mirrors.removeAll { !it.surface.isValid }
        mirrors.forEach { post(it) }
    }

    /** The system stops every projection handed out (as when the user ends the capture). */
    fun stopProjection() = synchronized(this) { projections.toList() }.forEach { it.stop() }

    @Synchronized
    internal fun mirror(surface: Surface, width: Int, height: Int) {
        post(Mirror(surface, width, height).also { mirrors += it })
    }

    /** The frame posted to [surface] since the last call, if any (what acquireLatestImage gets). */
    @Synchronized
    internal fun takeFrame(surface: Surface): Bitmap? =
        mirrors.firstOrNull { it.surface === surface }?.let { m -> m.frame.also { m.frame = null } }

    private fun post(mirror: Mirror) {
        val screen = picture ?: return
        val frame = Bitmap.createBitmap(mirror.width, mirror.height, Bitmap.Config.ARGB_8888)
        val fit = Matrix().apply {
            setRectToRect(
                RectF(0f, 0f, screen.width.toFloat(), screen.height.toFloat()),
                RectF(0f, 0f, mirror.width.toFloat(), mirror.height.toFloat()),
                Matrix.ScaleToFit.CENTER
            )
        }
        Canvas(frame).apply { drawColor(Color.BLACK); drawBitmap(screen, fit, null) }
        mirror.frame = frame
        // Queues the frame on the surface, so the reader reports an available image.
        val canvas = mirror.surface.lockCanvas(null)
        canvas.drawBitmap(frame, 0f, 0f, null)
        mirror.surface.unlockCanvasAndPost(canvas)
    }

    /** The system side of one granted projection (IMediaProjection). */
    private class FakeProjection {
        private val callbacks = mutableListOf<IMediaProjectionCallback>()
        private var valid = true

        fun stop() {
            if (!valid) return
            valid = false
            callbacks.toList().forEach { it.onStop() }
        }

        fun asInterface(binder: Binder): IMediaProjection =
            Proxy.newProxyInstance(IMediaProjection::class.java.classLoader, arrayOf(IMediaProjection::class.java)) { _, method, args ->
                when (method.name) {
                    "asBinder" -> binder
                    "start", "registerCallback" -> { callbacks += args!![0] as IMediaProjectionCallback; null }
                    "unregisterCallback" -> { callbacks -= args!![0] as IMediaProjectionCallback; null }
                    "stop" -> { stop(); null }
                    "isValid", "canProjectVideo" -> valid
                    "canProjectAudio", "canProjectSecureVideo" -> false
                    "applyVirtualDisplayFlags" -> args!![0]
                    "getTaskId" -> -1
                    else -> null
                }
            } as IMediaProjection
    }
}

/** Hands the surface of each virtual display a MediaProjection creates to [TestScreen]. */
@Implements(MediaProjection::class)
class ShadowMirroredProjection {
    @RealObject
    private lateinit var real: MediaProjection

    @Implementation
    fun createVirtualDisplay(
        name: String, width: Int, height: Int, dpi: Int, flags: Int,
        surface: Surface?, callback: VirtualDisplay.Callback?, handler: Handler?
    ): VirtualDisplay? {
        val display = reflector(ProjectionReflector::class.java, real)
            .createVirtualDisplay(name, width, height, dpi, flags, surface, callback, handler)
        if (display != null && surface != null) TestScreen.mirror(surface, width, height)
        return display
    }

    @ForType(MediaProjection::class)
    interface ProjectionReflector {
        @Direct
        fun createVirtualDisplay(
            name: String, width: Int, height: Int, dpi: Int, flags: Int,
            surface: Surface?, callback: VirtualDisplay.Callback?, handler: Handler?
        ): VirtualDisplay?
    }
}

/**
 * Robolectric's native ImageReader (SDK 35) reports a buffer on every acquire, so the framework's
 * acquireLatestImage ("acquire until none is left") never ends, and the buffers it gives hold no
 * pixels. The latest image is the frame [TestScreen] last posted to the reader's surface, as
 * RGBA_8888 in one plane; null when none came since the last acquire, as on a device.
 */
@Implements(value = ImageReader::class, isInAndroidSdk = false, callNativeMethodsByDefault = true)
class ShadowLatestImageReader : ShadowNativeImageReader() {
    @RealObject
    private lateinit var reader: ImageReader

    @Implementation
    fun acquireLatestImage(): Image? = TestScreen.takeFrame(reader.surface)?.let { FrameImage(it) }

    private class FrameImage(private val frame: Bitmap) : Image() {
        private val plane = object : Image.Plane() {
            private val pixels = ByteBuffer.allocateDirect(frame.byteCount).also { frame.copyPixelsToBuffer(it); it.rewind() }
            override fun getRowStride() = frame.width * 4
            override fun getPixelStride() = 4
            override fun getBuffer(): ByteBuffer = pixels
        }

        override fun getFormat() = PixelFormat.RGBA_8888
        override fun getWidth() = frame.width
        override fun getHeight() = frame.height
        override fun getTimestamp() = 0L
        override fun getTransform() = 0
        override fun getScalingMode() = 0
        override fun getPlanes(): Array<Image.Plane> = arrayOf(plane)
        override fun close() {}
    }
}

/**
 * Runs [block] on a worker, idling the main looper meanwhile: the Task stand-ins (OCR, language id,
 * on-device translation) deliver their results on the main thread, as the app's callers expect.
 */
fun <T> awaitIdling(timeoutMs: Long = 120_000, block: suspend () -> T): T {
    val result = CompletableFuture<T>()
    Thread { runCatching { runBlocking { block() } }.fold(result::complete, result::completeExceptionally) }.start()
    val looper = shadowOf(Looper.getMainLooper())
    val end = System.currentTimeMillis() + timeoutMs
    while (!result.isDone) {
        check(System.currentTimeMillis() < end) { "timed out" }
        looper.idle()
        Thread.sleep(5)
    }
    return result.get()
}
