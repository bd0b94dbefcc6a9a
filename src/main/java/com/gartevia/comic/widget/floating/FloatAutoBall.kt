/*
 * Floating round button for automatic mode: a click alternates between asking the listener to
 * pause and to start and swaps the icon to match, and a long press asks for the option bar. The
 * paused flag is its only state; clicks flip it and pause() sets it without notifying anyone.
 */
package com.gartevia.comic.widget.floating

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.WindowManager
import com.gartevia.comic.R
import com.gartevia.comic.databinding.FloatAutoBallBinding

class FloatAutoBall : FloatingView {

    private lateinit var binding: FloatAutoBallBinding

    var floatAutoListener: FloatAutoListener? = null

    /**
     * true 时表示下一次点击需要 start，否则为 pause
     */
    private var paused = false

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
        val binding = FloatAutoBallBinding.inflate(LayoutInflater.from(context), this, true)
        binding.btnAuto.setOnClickListener {
            if (paused) {
                floatAutoListener?.onStart()
                binding.ivAuto.setImageResource(R.drawable.ic_float_pause)
            } else {
                floatAutoListener?.onPause()
                binding.ivAuto.setImageResource(R.drawable.ic_float_start)
            }
            // Flipped after the branch, which reads the old value; as paused starts false, the
            // first click calls onPause and shows the start icon.
            paused = !paused
        }
        binding.btnAuto.setOnLongClickListener {
            floatAutoListener?.onShowOptionBar()
            // Returning true consumes the long press, so no click follows to toggle the state.
            true
        }
        this.binding = binding
        //延迟 1 秒后切换为暂停图标
        postDelayed({
            binding.ivAuto.setImageResource(R.drawable.ic_float_pause)
        }, 1000)
    }

    interface FloatAutoListener {
        fun onStart()
        fun onPause()
        fun onShowOptionBar()
    }

    /**
     * Puts the ball in step with a pause made elsewhere, so the next click calls onStart.
     */
    fun pause() {
        paused = true
        binding.ivAuto.setImageResource(R.drawable.ic_float_start)
    }

    override fun flags(): Int {
        return WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
    }
}
