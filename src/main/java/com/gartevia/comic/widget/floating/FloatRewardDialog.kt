/*
 * Full-width floating reward offer with close, upgrade and watch-ads buttons. Each button tells
 * the listener its choice and then dismisses the dialog, and setAdFreeDuration fills in the
 * message with the ad-free minutes.
 */
package com.gartevia.comic.widget.floating

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.gartevia.comic.R
import com.gartevia.comic.databinding.FloatDialogRewardBinding

class FloatRewardDialog : FloatingView {

    private lateinit var binding: FloatDialogRewardBinding

    var listener: FloatRewardListener? = null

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
        val binding = FloatDialogRewardBinding.inflate(LayoutInflater.from(context), this, true)
        // Listener first, then dismiss, so the choice is reported before the dialog goes away.
        binding.btnClose.setOnClickListener {
            listener?.onClose()
            dismiss()
        }
        binding.btnUpgrade.setOnClickListener {
            listener?.onUpgrade()
            dismiss()
        }
        binding.btnWatch.setOnClickListener {
            listener?.onWatchAds()
            dismiss()
        }
        this.binding = binding
    }

    /**
     * @param rewardMinutes 免广告时长，单位分钟
     */
    fun setAdFreeDuration(rewardMinutes: Int) {
        // The minutes are passed as the format argument of the string resource, so a value of 30
        // is placed into the message as 30.
        binding.content.text =
            context.getString(R.string.float_reward_dialog_hint, rewardMinutes)
    }
}
