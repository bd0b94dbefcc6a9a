package com.gartevia.comic.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.widget.AppCompatTextView
import com.gartevia.comic.R

class LoadingTextView : AppCompatTextView {

    constructor(context: Context) : super(context) {
        initWith(context)
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initWith(context)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initWith(context)
    }

    private var animator: ValueAnimator? = null

    private fun initWith(context: Context) {
        setBackgroundResource(R.drawable.bg_loading_text)
        gravity = Gravity.CENTER_VERTICAL
    }

    /**
     * Keeps the animator so stopAnimation can cancel it. Each cycle lasts 2000 ms and repeats
     * until cancelled; one still running is cancelled first.
     */
    fun startAnimation() {
        animator?.cancel()
        val valueAnimator = ValueAnimator.ofFloat(0f, 1f)
        valueAnimator.duration = 2000
        valueAnimator.repeatCount = ValueAnimator.INFINITE
        valueAnimator.interpolator = AccelerateDecelerateInterpolator()
        // Fade in during the first half of each cycle, then fade out
        valueAnimator.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            // A triangle wave: value 0.25 gives alpha 0.5, 0.5 gives 1, and 0.75 gives 0.5 again.
            alpha = if (value < 0.5f) {
                2 * value
            } else {
                2 * (1 - value)
            }
        }
        valueAnimator.start()
        animator = valueAnimator
    }

    fun stopAnimation() {
        // Cancelling leaves alpha at its last animated value, so full opacity is restored
        // explicitly.
        alpha = 1f
        animator?.let {
            it.cancel()
            animator = null
        }
    }
}
