/*
 * Shows this FrameLayout as its own overlay window and moves it by changing the x and y of one
 * shared WindowManager.LayoutParams. show() adds the view while it is invisible. onLayout then
 * sets x once from the gravity and margins and reveals it. Touch dispatch drags the window after a
 * distance threshold, and on release onActionUp may animate x to a screen edge, depending on the
 * side pattern. dismiss() removes the window and resets the placement flag, so the chained setters
 * must run before show() to affect the first layout.
 */
package com.gartevia.comic.widget.floating

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PixelFormat
import android.graphics.Point
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.annotation.CallSuper
import com.gartevia.comic.core.config.LocalConfig

open class FloatLayout : FrameLayout {

    private val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    private val localConfig = LocalConfig(context)
    private val layoutParams =
        WindowManager.LayoutParams().apply {
            format = PixelFormat.TRANSLUCENT
            // The window never takes key focus, so key input stays with the window behind it.
            flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            // TYPE_APPLICATION_OVERLAY is required from API 26, where TYPE_PHONE is deprecated.
            type =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                else
                    WindowManager.LayoutParams.TYPE_PHONE
            // windowGravity() is open and runs during field initialization, so an override must
            // not depend on the subclass's own fields.
            gravity = windowGravity()
            width = WindowManager.LayoutParams.WRAP_CONTENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
        }

    protected open var isPortrait = true
    /**
     * The window position captured at ACTION_DOWN; each move adds the finger offset to it rather
     * than to the current x and y.
     */
    private var paramX = 0f
    private var paramY = 0f

    /**
     * Raw screen coordinates of the finger at ACTION_DOWN.
     */
    private var lastX = 0f
    private var lastY = 0f

    private var dragEnable: Boolean = true
    var isShowing: Boolean = false
        private set

    /**
     * Set once the drag threshold is passed; while true, children stop receiving the gesture.
     */
    private var draging = false
    private var sidePattern = FloatSidePattern.DEFAULT

    private var marginLeft = 0
    private var marginRight = 0
    /**
     * Gates the one-time placement in onLayout; dismiss() clears it.
     */
    private var created = false

    private var gravity = FloatGravity.LEFT

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(
        context,
        attributeSet,
        defStyle
    )


    fun setDragEnable(dragEnable: Boolean) = apply {
        this.dragEnable = dragEnable
    }

    fun setSidePattern(sidePattern: FloatSidePattern) = apply {
        this.sidePattern = sidePattern
    }

    open fun setGravity(gravity: FloatGravity) = apply {
        this.gravity = gravity
    }

    fun setMargin(marginLeft: Int = 0, marginRight: Int = 0) = apply {
        this.marginLeft = marginLeft
        this.marginRight = marginRight
    }

    @CallSuper
    fun show() {
        // A repeated show() only undoes hide(), because the window is still attached.
        if (isShowing) {
            if (visibility == View.GONE) visibility = View.VISIBLE
            return
        }
        isShowing = true
        // Stays invisible until onLayout has a measured width to compute x from.
        visibility = View.INVISIBLE
        windowManager.addView(this, layoutParams)
    }

    fun updatePortrait(portrait: Boolean) {
        isPortrait = portrait
        val screenInfo = localConfig.screenInfo
        val array = IntArray(2) { 0 }
        getLocationOnScreen(array)
        // Scales y by the ratio of the two screen sides, so y = 500 with width 1080 and height
        // 1920 becomes 500 * 1920 / 1080 = 888 in portrait.
        val portraitY =
            ((layoutParams.y * if (this.isPortrait) screenInfo.height else screenInfo.width).toDouble() / if (this.isPortrait) screenInfo.width else screenInfo.height).toInt()
        // An x of 0 stays at 0, and any other x becomes the full screen side.
        val portraitX = when (layoutParams.x) {
            0 -> 0
            else -> {
                if (this.isPortrait) screenInfo.width else screenInfo.height
            }
        }
        layoutParams.x = portraitX
        layoutParams.y = portraitY
        windowManager.updateViewLayout(this, layoutParams)
    }

    @CallSuper
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Runs once per show: x needs the measured width, e.g. RIGHT on a 1080 px screen with width
        // 200 and right margin 20 gives 860.
        if (!created) {
            layoutParams.x =
                if (windowGravity() == Gravity.START) {
                    when (gravity) {
                        FloatGravity.LEFT -> marginLeft
                        FloatGravity.RIGHT -> screenWidth - marginRight - width
                        FloatGravity.CENTER -> screenWidth / 2 - width / 2
                    }
                } else {
                    // With any other gravity, the window gravity alone fixes the horizontal place.
                    0
                }
            windowManager.updateViewLayout(this, layoutParams)
            visibility = View.VISIBLE
            created = true
        }
    }

    fun hide() {
        // The window stays attached, so show() only needs to restore visibility.
        visibility = View.GONE
    }

    fun dismiss() {
        if (!isShowing) {
            return
        }
        // Removal is posted so that it runs after the current event or layout pass has finished.
        post {
            // A second dismiss queued before the first ran finds the view already removed.
            if (!isShowing) return@post
            windowManager.removeView(this@FloatLayout)
            isShowing = false
            // The next show() is placed and made visible by onLayout again.
            created = false
        }
    }


    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (!dragEnable) {
            return super.onInterceptTouchEvent(ev)
        }
        // Intercepting during a drag makes the children get ACTION_CANCEL and keeps them out of
        // the rest of the gesture.
        return if (draging) true else super.onInterceptTouchEvent(ev)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return if (ev == null || !dragEnable) {
            super.dispatchTouchEvent(ev)
        } else {
            when (ev.action) {
                MotionEvent.ACTION_MOVE -> {
                    // Only x is clamped to the margins, and y may go anywhere.
                    val touchX = when {
                        ev.rawX < marginLeft -> marginLeft.toFloat()
                        ev.rawX > screenWidth - marginRight -> (screenWidth - marginRight).toFloat()
                        else -> ev.rawX
                    }
                    val offsetX = touchX - lastX
                    val offsetY = ev.rawY - lastY
                    layoutParams.x = (paramX + offsetX).toInt()
                    layoutParams.y = (paramY + offsetY).toInt()
                    // The squared distance must reach 1000 (about 32 px). Offsets of 20 and 20
                    // give 800, so the tap still goes to the children, while 30 and 20 give 1300
                    // and start the drag.
                    if (!draging && (offsetX * offsetX + offsetY * offsetY) < 1000) {
                        // wait till the touch offsets is large enough to drag the view
                        return super.dispatchTouchEvent(ev)
                    } else {
                        draging = true
                        windowManager.updateViewLayout(this@FloatLayout, layoutParams)
                    }
                }
                // Runs on every release, a plain tap included, so snapping and onDrop can fire
                // without any drag.
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                    draging = false
                    onActionUp(layoutParams.x)
                }
                MotionEvent.ACTION_DOWN -> {
                    lastX = ev.rawX
                    lastY = ev.rawY
                    paramX = layoutParams.x.toFloat()
                    paramY = layoutParams.y.toFloat()
                }
                else -> {
                }
            }
            // Every event still reaches the children through the normal dispatch.
            super.dispatchTouchEvent(ev)
        }
    }

    private fun onActionUp(offsetX: Int) {
        val screenWidth = screenWidth
        when (sidePattern) {
            FloatSidePattern.AUTO_HORIZONTAL -> {
                // The left edge of the window is compared, not its centre. On a 1080 px screen, x
                // = 500 snaps left and x = 600 snaps right.
                if (offsetX <= screenWidth / 2) {
                    sideAnim(offsetX, marginLeft)
                    onDrop(true)
                } else {
                    sideAnim(offsetX, screenWidth - marginRight - width)
                    onDrop(false)
                }
            }
            FloatSidePattern.AUTO_LEFT ->
                sideAnim(offsetX, marginLeft)
            FloatSidePattern.AUTO_RIGHT ->
                sideAnim(offsetX, screenWidth - marginRight - width)
            else -> {
            }
        }
    }

    private fun sideAnim(startX: Int, endX: Int) {
        ValueAnimator.ofInt(startX, endX).apply {
            // Each frame writes x, then posts the window update. The post skips the update if the
            // view was dismissed in between.
            addUpdateListener {
                try {
                    layoutParams.x = it.animatedValue as Int
                    post {
                        if (isShowing) {
                            windowManager.updateViewLayout(this@FloatLayout, layoutParams)
                        }
                    }
                } catch (exception: Exception) {
                    // Any failure stops the animation instead of retrying on later frames.
                    this@apply.cancel()
                }
            }
        }.start()
    }

    private val screenWidth: Int
        get() {
            val point = Point()
            // The real size already follows the rotation, so x is the width in both orientations.
            display.getRealSize(point)
            return point.x
        }

    /**
     * A hook for subclasses, called only by the AUTO_HORIZONTAL pattern with the chosen side.
     */
    open fun onDrop(left: Boolean) {

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    @CallSuper
    protected open fun windowGravity(): Int {
        return Gravity.START
    }
}
