/*
 * A floating control bubble whose main button either asks the listener to translate or, on long
 * press, fans out three option cards around itself. The optionShowing flag links the two handlers:
 * a tap while the cards are open closes them instead of translating, and a long press toggles
 * them. The fit and orientation cards flip booleans stored in LocalConfig, refresh their own icons
 * and log the new value. The stop card logs and then asks the listener to dismiss. Cards are
 * placed with ConstraintLayout circle radii: 48, 96 and 144 when shown, 0 when hidden, animated by
 * a 150 ms AutoTransition.
 */
package com.gartevia.comic.widget.floating

import android.content.Context
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.gartevia.comic.R
import com.gartevia.comic.core.analytics.Analytics
import com.gartevia.comic.core.config.LocalConfig
import com.gartevia.comic.databinding.BubbleBinding
import com.gartevia.comic.ext.toPx
import com.gartevia.comic.utils.DensityUtils

class FloatBubble : FloatLayout {

    /**
     * Assigned in initWith, which every constructor calls, so any method using binding is valid
     * only after construction finishes.
     */
    private lateinit var binding: BubbleBinding

    /**
     * Holds the persisted textWrap and textTopBottom flags that set the initial icons here and are
     * flipped by the fit and orientation buttons.
     */
    private val localConfig = LocalConfig(context)

    /**
     * When null, translate and dismiss requests are dropped, though the stop button still logs its
     * analytics event.
     */
    var bubbleListener: BubbleListener? = null

    /**
     * True from showOption until hideOption; it decides what a tap on the main button means.
     */
    private var optionShowing = false

    interface BubbleListener {
        fun onTranslate()
        fun onDismissRequest()
    }

    private var gravityLeft = true

    constructor(context: Context) : super(context) {
        initWith(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initWith(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initWith(context)
    }

    private fun initWith(context: Context) {
        // With attachToRoot true, the inflated children are added directly to this view.
        binding = BubbleBinding.inflate(LayoutInflater.from(context), this, true)
        binding.btnTranslate.setOnClickListener {
            if (optionShowing) {
                hideOption()
            } else {
                bubbleListener?.onTranslate()
            }
        }
        // Returning true consumes the long press, so the click listener does not also run after
        // it.
        binding.btnTranslate.setOnLongClickListener {
            if (optionShowing) {
                hideOption()
            } else {
                showOption()
            }
            true
        }
        updateFitStrategy(localConfig.textWrap)
        binding.btnFit.setOnClickListener {
            // Example: a stored false becomes true, is written back, the icon switches to ic_wrap
            // and the analytics call receives true.
            val newTextWrap = !localConfig.textWrap
            localConfig.textWrap = newTextWrap
            updateFitStrategy(newTextWrap)
            Analytics.logSwitchArea(newTextWrap)
        }
        updateOrientation(localConfig.textTopBottom)
        binding.btnOrientation.setOnClickListener {
            val newTextTopBottom = !localConfig.textTopBottom
            localConfig.textTopBottom = newTextTopBottom
            updateOrientation(newTextTopBottom)
            Analytics.logSwitchOrientation(newTextTopBottom)
        }
        binding.btnStop.setOnClickListener {
            // Logged before the listener call, so the event is recorded even when no listener is
            // set.
            Analytics.logDismiss()
            bubbleListener?.onDismissRequest()
        }
    }

    /**
     * Changes only the icon and does not touch LocalConfig, so it is public for outside code to
     * keep the icon in step with the stored value.
     */
    fun updateOrientation(topBottom: Boolean) {
        val iconRes = if (topBottom) R.drawable.ic_top_bottom else R.drawable.ic_left_right
        binding.btnOrientation.setImageResource(iconRes)
    }

    fun updateFitStrategy(wrap: Boolean) {
        val iconRes = if (wrap) R.drawable.ic_wrap else R.drawable.ic_fill
        binding.btnFit.setImageResource(iconRes)
    }

    /**
     * Swaps the main icon to a back arrow with 10 dp padding, then pushes the three cards outward
     * in equal 48-unit steps.
     */
    private fun showOption() {
        val padding = DensityUtils.dip2px(context, 10)
        binding.btnTranslate.setPadding(padding, padding, padding, padding)
        binding.btnTranslate.setImageResource(R.drawable.ic_bubble_back)

        // Must run before the layout params change so the transition captures the start positions
        // and animates to the new radii.
        TransitionManager.beginDelayedTransition(binding.rootLayout, AutoTransition().apply {
            duration = 150
            interpolator = AccelerateDecelerateInterpolator()
        })

        binding.cardOrientation.apply {
            val layoutParams = layoutParams as ConstraintLayout.LayoutParams
            layoutParams.circleRadius = 48.toPx(context).toInt()
            // Reassigning layoutParams is what requests the new layout; changing the fields alone
            // would not be applied.
            this.layoutParams = layoutParams
        }

        binding.cardContentFit.apply {
            val layoutParams = layoutParams as ConstraintLayout.LayoutParams
            layoutParams.circleRadius = 96.toPx(context).toInt()
            this.layoutParams = layoutParams
        }

        binding.cardStop.apply {
            val layoutParams = layoutParams as ConstraintLayout.LayoutParams
            layoutParams.circleRadius = 144.toPx(context).toInt()
            this.layoutParams = layoutParams
        }

        optionShowing = true
    }

    /**
     * Reverses showOption: zero padding, the translate icon, and every card radius set to 0 so the
     * cards return to the circle centre.
     */
    private fun hideOption() {
        val padding = DensityUtils.dip2px(context, 0)
        binding.btnTranslate.setPadding(padding, padding, padding, padding)
        binding.btnTranslate.setImageResource(R.drawable.ic_translate)

        TransitionManager.beginDelayedTransition(binding.rootLayout, AutoTransition().apply {
            duration = 150
            interpolator = AccelerateDecelerateInterpolator()
        })

        binding.cardOrientation.apply {
            val layoutParams = layoutParams as ConstraintLayout.LayoutParams
            layoutParams.circleRadius = 0.toPx(context).toInt()
            this.layoutParams = layoutParams
        }

        binding.cardContentFit.apply {
            val layoutParams = layoutParams as ConstraintLayout.LayoutParams
            layoutParams.circleRadius = 0.toPx(context).toInt()
            this.layoutParams = layoutParams
        }

        binding.cardStop.apply {
            val layoutParams = layoutParams as ConstraintLayout.LayoutParams
            layoutParams.circleRadius = 0.toPx(context).toInt()
            this.layoutParams = layoutParams
        }

        optionShowing = false
    }

}
