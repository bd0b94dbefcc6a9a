/*
 * Full-width floating bar of options. The tap and auto buttons highlight themselves at once and
 * tell the listener half a second later, the language button toggles an inline picker, and close
 * goes straight to the listener. Picker results reach the listener only when both languages are
 * set. The delayed calls run in scope, whose pending jobs are cancelled when the view is detached,
 * so a late callback cannot fire for a bar that is gone.
 */
package com.gartevia.comic.widget.floating

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.WindowManager
import com.gartevia.comic.R
import com.gartevia.comic.data.vo.LanguageVO
import com.gartevia.comic.databinding.FloatOptionBarBinding
import com.gartevia.comic.widget.LanguagePicker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FloatOptionBar : FloatingView {

    private lateinit var binding: FloatOptionBarBinding

    var optionBarListener: OptionBarListener? = null

    /**
     * Only the 500 ms waits run on this IO scope. Listener calls are switched to Main before
     * touching views. Waits still running when the bar leaves the window are cancelled.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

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
        val binding = FloatOptionBarBinding.inflate(LayoutInflater.from(context), this, true)
        // The highlight is set before the wait, so the press is visible during the 500 ms before
        // onShowTap.
        binding.btnTap.setOnClickListener {
            binding.ivTap.setImageResource(R.drawable.ic_float_tap_s)
            binding.tvTap.setTextColor(Color.parseColor("#B6E826"))
            scope.launch {
                delay(500)
                withContext(Dispatchers.Main) {
                    optionBarListener?.onShowTap()
                }
            }
        }
        binding.btnAuto.setOnClickListener {
            binding.ivAuto.setImageResource(R.drawable.ic_float_auto_s)
            binding.tvAuto.setTextColor(Color.parseColor("#B6E826"))
            scope.launch {
                delay(500)
                withContext(Dispatchers.Main) {
                    optionBarListener?.onShowAuto()
                }
            }
        }
        // The orientation button is hidden on every bar and gets no click listener here.
        binding.btnOrientation.visibility = GONE
        binding.btnLanguage.setOnClickListener {
            // Each press flips the picker between shown and hidden.
            if (binding.languagePicker.visibility == VISIBLE) {
                binding.languagePicker.visibility = GONE
            } else {
                binding.languagePicker.visibility = VISIBLE
            }
        }
        binding.btnClose.setOnClickListener {
            optionBarListener?.onClose()
        }
        binding.languagePicker.listener = object : LanguagePicker.LanguagePickerListener {

            override fun onDismiss(from: LanguageVO?, to: LanguageVO?) {
                binding.languagePicker.visibility = GONE
                // With either language null, the picker is only hidden and the listener is not
                // called.
                if (from != null && to != null) {
                    optionBarListener?.onLanguageChange(from, to)
                }
            }
        }
        this.binding = binding
    }

    interface OptionBarListener {
        fun onShowTap()
        fun onShowAuto()
        fun onLanguageChange(from: LanguageVO, to: LanguageVO)
        fun onClose()
    }

    override fun flags(): Int {
        // Window flags: the bar never takes key focus, lays out over the whole screen and may
        // extend past its edges.
        return WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
    }

    override fun widthFullScreen(): Boolean = true

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only the children are cancelled, not the scope itself, so clicks after the bar is
        // attached again can still launch new waits.
        scope.coroutineContext.cancelChildren()
    }
}
