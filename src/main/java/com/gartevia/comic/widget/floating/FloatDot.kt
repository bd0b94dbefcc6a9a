/*
 * A small floating dot that reports, after every layout pass, whether it sits in the left half of
 * the physical screen. The layout listener is added on attach and removed on detach, so callbacks
 * arrive only while the dot is in a window.
 */
package com.gartevia.comic.widget.floating

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import com.gartevia.comic.databinding.DotBinding
import com.gartevia.comic.widget.floating.listener.OnOrientationChangeListener

class FloatDot : FloatLayout, ViewTreeObserver.OnGlobalLayoutListener {

    var onOrientationChangeListener: OnOrientationChangeListener? = null

    constructor(context: Context) : super(context) { initWith(context) }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) { initWith(context) }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initWith(context)
    }

    private fun initWith(context: Context) {
        DotBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Places the dot's window at the top end instead of FloatLayout's default.
     */
    override fun windowGravity(): Int {
        return Gravity.TOP or Gravity.END
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    /**
     * Runs on every global layout, so the listener may receive the same value repeatedly. Example:
     * with a real screen width of 1080 and the dot's left edge at x 300, 300 < 540 reports left.
     * At x 900 it reports false.
     */
    override fun onGlobalLayout() {
        val screenSize = Point().also {
            display.getRealSize(it)
        }
        val location = IntArray(2)
        getLocationOnScreen(location)
        val left = location[0] < screenSize.x / 2
        onOrientationChangeListener?.onChange(left)
    }
}
