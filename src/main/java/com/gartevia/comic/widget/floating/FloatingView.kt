package com.gartevia.comic.widget.floating

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Configuration
import android.graphics.PixelFormat
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import com.gartevia.comic.core.config.LocalConfig
import com.gartevia.foundation.ext.getCurrentScreenSize

/**
 * Base of the overlay windows: adds itself to the WindowManager on show, removes itself on
 * dismiss, and can be dragged and snapped to a screen side.
 */
open class FloatingView : FrameLayout {

    private val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    protected val localConfig = LocalConfig(context)
    private val windowParams = WindowManager.LayoutParams()

    private var draggable = true
    private var windowGravity = Gravity.CENTER
    private var sidePattern = FloatSidePattern.DEFAULT
    private var borderSize = 0
    private var initY = 0f

    var showing: Boolean = false
        private set
    var dismissed: Boolean = false
        private set

    private var paramX = 0f
    private var paramY = 0f
    private var lastX = 0f
    private var lastY = 0f
    private var dragging = false

    private var screenWidth = 0
    private var screenHeight = 0

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    fun setDraggable(draggable: Boolean) = apply {
        this.draggable = draggable
    }

    fun setWindowGravity(gravity: Int) = apply {
        this.windowGravity = gravity
    }

    fun setSidePattern(sidePattern: FloatSidePattern) = apply {
        this.sidePattern = sidePattern
    }

    /**
     * Gap kept between the view and the screen side it snaps to.
     */
    fun setBorderSize(borderSize: Int) = apply {
        this.borderSize = borderSize
    }

    /**
     * Initial top of a view placed from the top of the screen.
     */
    fun setInitY(initY: Float) = apply {
        this.initY = initY
    }

    fun show() {
        // A repeated show only undoes hide() and never adds the view a second time.
        if (showing) {
            if (visibility != View.VISIBLE) visibility = View.VISIBLE
            return
        }
        val screen = context.getCurrentScreenSize()
        screenWidth = screen.x
        screenHeight = screen.y
        windowParams.apply {
            format = PixelFormat.TRANSLUCENT
            flags = flags()
            type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            else
                WindowManager.LayoutParams.TYPE_PHONE
            // A gravity without a vertical part is measured from the top, so initY is a top.
            gravity = if (windowGravity and Gravity.VERTICAL_GRAVITY_MASK == 0)
                windowGravity or Gravity.TOP
            else
                windowGravity
            width = if (fullscreen() || widthFullScreen())
                WindowManager.LayoutParams.MATCH_PARENT
            else
                WindowManager.LayoutParams.WRAP_CONTENT
            height = if (fullscreen())
                WindowManager.LayoutParams.MATCH_PARENT
            else
                WindowManager.LayoutParams.WRAP_CONTENT
            x = if (sidePattern == FloatSidePattern.DEFAULT) 0 else borderSize
            y = initY.toInt()
        }
        dismissed = false
        showing = true
        windowManager.addView(this, windowParams)
    }

    fun hide() {
        visibility = View.GONE
    }

    fun dismiss() {
        if (dismissed) {
            return
        }
        dismissed = true
        onDismiss()
    }

    /**
     * Removes the window. Subclasses that override it tell their listener first.
     */
    open fun onDismiss() {
        if (showing) {
            showing = false
            windowManager.removeView(this)
        }
    }

    open fun onScreenSizeChanged() {
    }

    open fun flags(): Int {
        return WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
    }

    open fun widthFullScreen(): Boolean = false

    open fun fullscreen(): Boolean = false

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        val screen = context.getCurrentScreenSize()
        if (screen.x != screenWidth || screen.y != screenHeight) {
            screenWidth = screen.x
            screenHeight = screen.y
            onScreenSizeChanged()
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (!draggable) {
            return super.onInterceptTouchEvent(ev)
        }
        // Once a drag has started, children get a cancel and no click.
        return if (dragging) true else super.onInterceptTouchEvent(ev)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev == null || !draggable) {
            return super.dispatchTouchEvent(ev)
        }
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                lastX = ev.rawX
                lastY = ev.rawY
                paramX = windowParams.x.toFloat()
                paramY = windowParams.y.toFloat()
            }

            MotionEvent.ACTION_MOVE -> {
                val offsetX = ev.rawX - lastX
                val offsetY = ev.rawY - lastY
                // Small moves still reach the children as taps; a drag starts past about 32 px.
                if (!dragging && (offsetX * offsetX + offsetY * offsetY) < 1000) {
                    return super.dispatchTouchEvent(ev)
                }
                dragging = true
                windowParams.x = (paramX + offsetX).toInt()
                windowParams.y = (paramY + offsetY).toInt()
                if (showing) {
                    windowManager.updateViewLayout(this, windowParams)
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    onActionUp(windowParams.x)
                }
                val handled = super.dispatchTouchEvent(ev)
                dragging = false
                return handled
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun onActionUp(x: Int) {
        when (sidePattern) {
            FloatSidePattern.AUTO_HORIZONTAL ->
                if (x + width / 2 <= screenWidth / 2) {
                    sideAnim(x, borderSize)
                } else {
                    sideAnim(x, screenWidth - borderSize - width)
                }

            FloatSidePattern.AUTO_LEFT -> sideAnim(x, borderSize)
            FloatSidePattern.AUTO_RIGHT -> sideAnim(x, screenWidth - borderSize - width)
            else -> {}
        }
    }

    private fun sideAnim(startX: Int, endX: Int) {
        ValueAnimator.ofInt(startX, endX).apply {
            addUpdateListener {
                windowParams.x = it.animatedValue as Int
                // A frame arriving after dismiss does not touch the removed view.
                if (showing) {
                    windowManager.updateViewLayout(this@FloatingView, windowParams)
                }
            }
        }.start()
    }
}
