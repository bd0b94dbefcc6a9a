/*
 * Captures the screen into Bitmaps through a MediaProjection that mirrors the display into a
 * square ImageReader. init must run first: it releases any earlier session, builds the projection
 * from the capture intent, and sets ready once the reader and virtual display exist. shot then
 * waits for the reader's listener to flag a frame, grabs the newest image and converts it. If that
 * fails, shot falls back to the last converted Bitmap. ready is shared by init, shot, release and
 * the stop callback, and all of them except init can turn it false.
 */
package com.gartevia.comic.core.capture

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.Image
import android.media.ImageReader
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import com.gartevia.comic.core.constant.Capture
import com.gartevia.comic.service.MediaProjectionIntentHolder
import javax.inject.Inject
import kotlinx.coroutines.delay
import timber.log.Timber

/**
 * Owns one MediaProjection, VirtualDisplay and ImageReader at a time. The stored intent is dropped
 * whenever the current projection stops or a shot cannot get a frame.
 */
class Shooter @Inject constructor(
    private val intentHolder: MediaProjectionIntentHolder
) {
    private var mediaProjection: MediaProjection? = null
    private var imageReader: ImageReader? = null
    private var virtualDisplay: VirtualDisplay? = null
    private var lastBitmap: Bitmap? = null

    /**
     * Only release resets this to false, so once the first frame arrives, later shots skip the
     * wait and rely on acquireLatestImage instead.
     */
    @Volatile
    private var imageAvailable = false

    @Volatile
    var ready = false

    companion object {
        const val WAIT_TIME = 500L
    }

    fun init(context: Context, captureIntent: Intent): Boolean {
        Timber.d("init Shooter")
        try {
            release()
            val mediaProjectionManager =
                context.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
            mediaProjection =
                mediaProjectionManager.getMediaProjection(Activity.RESULT_OK, captureIntent)
            // Kept as a local so the stop callback can compare its own projection with the current
            // field by identity.
            val projection = mediaProjection

            // 监听 MediaProjection 生命周期，被停止时清理 intentHolder
            // 防止重用已 stopped 的 Intent
            mediaProjection?.registerCallback(object : MediaProjection.Callback() {
                override fun onStop() {
                    super.onStop()
                    // A released or replaced projection's stop leaves the holder and ready alone.
                    if (projection !== mediaProjection) return
                    Timber.d("Shooter onStop: MediaProjection invalidated, clearing intentHolder")
                    intentHolder.setMediaProjectionIntent(null)
                    ready = false
                }
            }, null)

            // 1. 创建 2000x2000、RGBA_8888 格式的 ImageReader
            imageReader = ImageReader.newInstance(Capture.CAPTURE_SIZE, Capture.CAPTURE_SIZE, PixelFormat.RGBA_8888, 2)

            // 2. 设置监听，确保底层有数据后再取
            imageReader?.setOnImageAvailableListener({
                // 只要有一帧新画面产生，标记为 true
                imageAvailable = true
                Timber.d("imageAvailable")
            }, null)

            // Mirrors the screen into the reader's surface at CAPTURE_SIZE square with the system
            // density; any exception here is caught below and undoes the partial setup.
            virtualDisplay = mediaProjection?.createVirtualDisplay(
                "screen-mirror",
                Capture.CAPTURE_SIZE,
                Capture.CAPTURE_SIZE,
                Resources.getSystem().displayMetrics.densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                imageReader!!.surface,
                null,
                null
            )
        } catch (e: Exception) {
            Timber.d("init Shooter error: $e")
            release()
            return false
        }

        // ready 标志表示的是 Shooter 是否已初始化并持有 MediaProjection 引用
        ready = true
        return true
    }

    /**
     * Polls every 10 ms for at most 1000 ms. If no frame ever arrives, the loop runs 100 times,
     * and the check below then clears the intent, sets ready false and returns null. A stop
     * callback that drops ready ends the wait early.
     */
    suspend fun shot(): Bitmap? {
        // 1. 等待新的一帧 (带超时保护)
        var waited = 0
        while (!imageAvailable && ready) {
            delay(10)
            waited += 10
            if (waited >= 1000) {
                Timber.w("Shooter shot timeout waiting for imageAvailable")
                break
            }
        }

        // 检查状态：只有在 ready=true 且有新帧时才截图
        if (!ready || !imageAvailable) {
            // 否则清理 intentHolder 并标记为未就绪
            intentHolder.setMediaProjectionIntent(null)
            ready = false
            return null
        }

        delay(50)

        var image: Image? = null
        try {
            image = imageReader?.acquireLatestImage()
            if (image != null) {
                lastBitmap = convert(image)
            }
        } catch (e: Exception) {
            // 如果拿不到, 用上一次的缓存
        } finally {
            // Closing in finally hands the slot back to a reader that holds at most two images,
            // even when convert throws.
            image?.close()
        }
        // May be a Bitmap from an earlier shot when no newer image was ready or conversion threw.
        // It is null if nothing has been converted since release.
        return lastBitmap
    }

    fun release() {
        Timber.d("release Shooter")
        lastBitmap = null
        imageAvailable = false
        ready = false

        // 注意：不在此处清除 intentHolder

        imageReader?.close()
        virtualDisplay?.release()

        // 停止 MediaProjection 并清除所有引用
        mediaProjection?.stop()

        imageReader = null
        virtualDisplay = null
        mediaProjection = null
    }

    private fun convert(image: Image): Bitmap {
        val width = image.width
        val height = image.height
        val planes = image.planes
        val buffer = planes[0].buffer
        val pixelStride = planes[0].pixelStride
        val rowStride = planes[0].rowStride
        // For example, width 2000, pixelStride 4 and rowStride 8064 give 64 padding bytes. The
        // bitmap below is then 2016 pixels wide, matching the buffer's row layout before it is
        // cropped back to 2000.
        val rowPadding = rowStride - pixelStride * width

        // 先按带 padding 的行宽创建，再裁剪到实际尺寸
        val bitmap = Bitmap.createBitmap(
            width + rowPadding / pixelStride,
            height,
            Bitmap.Config.ARGB_8888

        )

        bitmap.copyPixelsFromBuffer(buffer)
        return Bitmap.createBitmap(bitmap, 0, 0, width, height)
    }
}
