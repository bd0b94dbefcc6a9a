package com.gartevia.comic.widget.floating

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.WindowManager
import com.gartevia.comic.databinding.FloatToastBinding

/**
 * A toast drawn as an overlay window, so it shows over other apps. It dismisses itself after the
 * short or long toast time.
 */
class FloatToast : FloatingView {

    private lateinit var binding: FloatToastBinding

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
        binding = FloatToastBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun show(content: String, isLong: Boolean) {
        binding.toast.text = content
        show()
        postDelayed({ dismiss() }, if (isLong) 3500L else 2000L)
    }

    override fun flags(): Int {
        // Touches pass through to the app underneath.
        return WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
    }
}
