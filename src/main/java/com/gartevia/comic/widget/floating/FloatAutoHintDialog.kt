/*
 * Full-width floating hint with one confirm button that closes it. show(Boolean) decides whether
 * the extra pro hint appears before showing, and each dismissal that reaches onDismiss is reported
 * to the listener.
 */
package com.gartevia.comic.widget.floating

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.gartevia.comic.databinding.FloatDialogAutoHintBinding

class FloatAutoHintDialog : FloatingView {

    private lateinit var binding: FloatDialogAutoHintBinding

    var listener: FloatAutoHintListener? = null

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

    override fun widthFullScreen(): Boolean = true

    private fun initWith(context: Context) {
        val binding = FloatDialogAutoHintBinding.inflate(LayoutInflater.from(context), this, true)
        binding.btnConfirm.setOnClickListener {
            dismiss()
        }
        this.binding = binding
    }

    fun show(showProHint: Boolean) {
        // GONE rather than INVISIBLE, so the hidden pro hint takes no space in the layout.
        if (showProHint) {
            binding.proHint.visibility = View.VISIBLE
        } else {
            binding.proHint.visibility = View.GONE
        }
        show()
    }

    override fun onDismiss() {
        // The listener is told before the base class handles the dismissal; while it is null, only
        // the base handling runs.
        listener?.onDismiss()
        super.onDismiss()
    }
}
