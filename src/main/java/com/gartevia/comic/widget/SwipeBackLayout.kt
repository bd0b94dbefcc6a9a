package com.gartevia.comic.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.customview.widget.ViewDragHelper
import com.gartevia.comic.R
import kotlin.math.abs

/**
 * A layout whose first child can be swiped off the screen in one direction (`directionMode`).
 * Past `swipeBackFactor` of its size it slides out and the listener is told the swipe finished;
 * otherwise it slides back. Behind the child a `maskAlpha` dim fades as it moves.
 */
class SwipeBackLayout : FrameLayout {

    interface OnSwipeBackListener {
        fun onViewPositionChanged(mView: View, swipeBackFraction: Float, swipeBackFactor: Float)
        fun onViewSwipeFinished(mView: View, isEnd: Boolean)
    }

    companion object {
        // Values of the directionMode attribute.
        const val FROM_LEFT = 1
        const val FROM_RIGHT = 2
        const val FROM_TOP = 4
        const val FROM_BOTTOM = 8
    }

    private var directionMode = FROM_LEFT
    private var isSwipeFromEdge = false
    private var maskAlpha = 125
    private var swipeBackFactor = 0.5f
    private var swipeBackFraction = 0f

    private var swipeBackListener: OnSwipeBackListener? = null

    private val dragHelper: ViewDragHelper = ViewDragHelper.create(this, 1f, DragCallback())

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setWillNotDraw(false)
        val a = context.obtainStyledAttributes(attrs, R.styleable.SwipeBackLayout)
        directionMode = a.getInt(R.styleable.SwipeBackLayout_directionMode, directionMode)
        isSwipeFromEdge = a.getBoolean(R.styleable.SwipeBackLayout_isSwipeFromEdge, isSwipeFromEdge)
        maskAlpha = a.getInt(R.styleable.SwipeBackLayout_maskAlpha, maskAlpha)
        swipeBackFactor = a.getFloat(R.styleable.SwipeBackLayout_swipeBackFactor, swipeBackFactor)
        a.recycle()
        dragHelper.setEdgeTrackingEnabled(
            when (directionMode) {
                FROM_RIGHT -> ViewDragHelper.EDGE_RIGHT
                FROM_TOP -> ViewDragHelper.EDGE_TOP
                FROM_BOTTOM -> ViewDragHelper.EDGE_BOTTOM
                else -> ViewDragHelper.EDGE_LEFT
            }
        )
    }

    fun setSwipeBackListener(swipeBackListener: OnSwipeBackListener) {
        this.swipeBackListener = swipeBackListener
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return dragHelper.shouldInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        dragHelper.processTouchEvent(event)
        return true
    }

    override fun computeScroll() {
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val alpha = (maskAlpha * (1 - swipeBackFraction)).toInt().coerceIn(0, 255)
        canvas.drawColor(Color.argb(alpha, 0, 0, 0))
    }

    private fun isHorizontal() = directionMode == FROM_LEFT || directionMode == FROM_RIGHT

    private inner class DragCallback : ViewDragHelper.Callback() {

        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            return child === getChildAt(0) &&
                    (!isSwipeFromEdge || dragHelper.isEdgeTouched(edgeFlag(), pointerId))
        }

        private fun edgeFlag() = when (directionMode) {
            FROM_RIGHT -> ViewDragHelper.EDGE_RIGHT
            FROM_TOP -> ViewDragHelper.EDGE_TOP
            FROM_BOTTOM -> ViewDragHelper.EDGE_BOTTOM
            else -> ViewDragHelper.EDGE_LEFT
        }

        override fun getViewHorizontalDragRange(child: View): Int =
            if (isHorizontal()) width else 0

        override fun getViewVerticalDragRange(child: View): Int =
            if (isHorizontal()) 0 else height

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int =
            when (directionMode) {
                FROM_LEFT -> left.coerceIn(0, width)
                FROM_RIGHT -> left.coerceIn(-width, 0)
                else -> 0
            }

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int =
            when (directionMode) {
                FROM_TOP -> top.coerceIn(0, height)
                FROM_BOTTOM -> top.coerceIn(-height, 0)
                else -> 0
            }

        override fun onViewPositionChanged(
            changedView: View,
            left: Int,
            top: Int,
            dx: Int,
            dy: Int
        ) {
            swipeBackFraction = if (isHorizontal()) {
                abs(left).toFloat() / width
            } else {
                abs(top).toFloat() / height
            }
            invalidate()
            swipeBackListener?.onViewPositionChanged(changedView, swipeBackFraction, swipeBackFactor)
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            val end = swipeBackFraction >= swipeBackFactor
            val finalLeft = when {
                !end || !isHorizontal() -> 0
                directionMode == FROM_LEFT -> width
                else -> -width
            }
            val finalTop = when {
                !end || isHorizontal() -> 0
                directionMode == FROM_TOP -> height
                else -> -height
            }
            dragHelper.settleCapturedViewAt(finalLeft, finalTop)
            invalidate()
        }

        override fun onViewDragStateChanged(state: Int) {
            // The swipe is finished once the child has slid fully out.
            if (state == ViewDragHelper.STATE_IDLE && swipeBackFraction >= 1f) {
                swipeBackListener?.onViewSwipeFinished(getChildAt(0), true)
            }
        }
    }
}
