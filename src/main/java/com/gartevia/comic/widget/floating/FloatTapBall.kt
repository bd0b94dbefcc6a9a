package com.gartevia.comic.widget.floating

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.WindowManager
import com.gartevia.comic.databinding.FloatTapBallBinding

/**
 * Floating tap-to-translate ball. A click asks for a translation, and a long press asks the
 * listener to open the option bar.
 */
class FloatTapBall : FloatingView {

    private lateinit var binding: FloatTapBallBinding

    private var floatTapListener: FloatTapListener? = null

    constructor(context: Context) : super(context) {
        initWith(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initWith(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initWith(context)
    }

    private fun initWith(context: Context) {
        val binding = FloatTapBallBinding.inflate(LayoutInflater.from(context), this, true)
        binding.btnTap.setOnClickListener {
            floatTapListener?.onTap()
        }
        binding.btnTap.setOnLongClickListener {
            floatTapListener?.onShowOptionBar()
            true
        }
        this.binding = binding
    }

    fun setFloatTapListener(floatTapListener: FloatTapListener) {
        this.floatTapListener = floatTapListener
    }

    interface FloatTapListener {
        fun onTap()
        fun onShowOptionBar()
        fun onDismiss()
    }

    /**
     * The listener is told before the base dismissal runs.
     */
    override fun onDismiss() {
        floatTapListener?.onDismiss()
        super.onDismiss()
    }

    override fun flags(): Int {
        // Not focusable, so key input stays with the app underneath.
        return WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
    }
}
