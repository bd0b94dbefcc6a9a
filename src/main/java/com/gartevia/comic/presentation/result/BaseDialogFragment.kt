/*
 * Base dialog fragment that applies a shared style and, on every resume, sets its window width,
 * gravity and cancelability from four overridable hooks. Callers can learn of dismissal through
 * onDismissListener.
 */
package com.gartevia.comic.presentation.result

import android.content.DialogInterface
import android.graphics.Point
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager

import androidx.fragment.app.DialogFragment

import com.gartevia.comic.R
import com.gartevia.comic.utils.DensityUtils

open class BaseDialogFragment : DialogFragment() {

    interface OnDismissListener {
        fun onDismiss()
    }

    var onDismissListener: OnDismissListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CommonDialog)
    }

    /**
     * Real size includes system bars, so this is the full physical width in pixels.
     */
    private fun getWindowWidth(): Int {
        val windowManager = requireActivity().window.windowManager
        val display = windowManager.defaultDisplay
        val point = Point()
        display.getRealSize(point)
        return point.x
    }

    override fun onResume() {
        super.onResume()
        with(dialog) {
            val params = this?.window?.attributes
            // With MATCH_PARENT, the margin is subtracted once, not per side: on a 1080 px screen
            // where dip2px gives 110 for 40, the width is 970. Any other value is used as it is.
            params?.width = if (fullWidth() == WindowManager.LayoutParams.MATCH_PARENT)
                getWindowWidth() - DensityUtils.dip2px(requireContext(), marginHorizontal())
            else fullWidth()
            params?.gravity = gravity()
            // Calls the fragment's setCancelable; the default false stops the back key and outside
            // taps from closing the dialog.
            setCancelable(canCancel())
            this?.window?.attributes = params
        }
    }

    protected open fun gravity() = Gravity.CENTER
    protected open fun marginHorizontal() = 40
    protected open fun fullWidth() = WindowManager.LayoutParams.MATCH_PARENT
    protected open fun canCancel() = false

    /**
     * The listener runs after the base dismissal handling.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.onDismiss()
    }
}
