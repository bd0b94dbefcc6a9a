/*
 * Shows a reward prompt dialog and reports the outcome through RewardListener. Callers use show,
 * which sets adLoaded and rewardListener on a new instance before showing it, so both are in place
 * when onViewCreated reads them. onViewCreated fills in the description, then either runs a
 * seven-second countdown (when adLoaded is true) or hides it. Timer expiry and the confirm button
 * both end in onConfirm plus dismiss, and the cancel button ends in onCancel plus dismiss.
 */
package com.gartevia.comic.presentation.result

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.gartevia.comic.R
import com.gartevia.comic.core.config.LocalConfig
import com.gartevia.comic.core.config.RemoteConfig
import com.gartevia.comic.databinding.DialogRewardBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

/**
 * 广告已加载时倒数7s，倒数结束或用户确定时回调onConfirm，
 * 点击"取消"时回调onCancel。
 */
@AndroidEntryPoint
class RewardFragment : Hilt_RewardFragment() {

    /**
     * Supplies the reward count that is formatted into the description text.
     */
    @Inject
    lateinit var remoteConfig: RemoteConfig
    @Inject
    lateinit var localConfig: LocalConfig

    /**
     * Read once in onViewCreated: true starts the countdown and false hides it, so it must be set
     * before the view is created.
     */
    var adLoaded = false

    /**
     * Null is allowed; the buttons and the timer then only dismiss the dialog.
     */
    var rewardListener: RewardListener? = null

    /**
     * onConfirm can come from the confirm button or from timer expiry, so implementations cannot
     * tell the two apart.
     */
    interface RewardListener {
        fun onConfirm()

        fun onCancel()
    }

    companion object {
        fun show(
            fragmentManager: FragmentManager, adLoaded: Boolean, rewardListener: RewardListener
        ) {
            val merchDialog = RewardFragment()
            merchDialog.adLoaded = adLoaded
            merchDialog.rewardListener = rewardListener
            merchDialog.show(fragmentManager, "reward")
        }
    }

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var binding: DialogRewardBinding
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DialogRewardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val des =
            requireContext().resources.getString(R.string.reward_des, remoteConfig.newRewardsTimes())
        binding.des.setText(des)

        val countDownTimer = object : CountDownTimer(7000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Ticks can arrive after the fragment is detached, and returning here keeps
                // requireContext from throwing.
                if (context == null) return
                // Integer division floors, so adding 1 shows the current second: 6999 ms left
                // gives 6 + 1 = 7, and 450 ms gives 0 + 1 = 1, so the label never reads 0 before
                // onFinish.
                val seconds = 1 + (millisUntilFinished / 1000)
                val countdown = requireContext().resources.getString(
                    R.string.reward_countdown, seconds.toInt()
                )
                Timber.d("countdown = $countdown")
                binding.countdown.text = countdown
            }

            override fun onFinish() {
                // Expiry counts as acceptance, the same as tapping confirm.
                rewardListener?.onConfirm()
                dismiss()
            }
        }

        if (adLoaded) {
            countDownTimer.start()
        } else {
            // INVISIBLE rather than GONE keeps the countdown's layout space, so the dialog keeps
            // its shape.
            binding.countdown.visibility = View.INVISIBLE
        }
        // A back press or an outside tap closes the dialog without the buttons, so the timer also
        // stops with the view.
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) = countDownTimer.cancel()
        })

        // Cancelling after dismiss stops onFinish from also calling onConfirm later.
        binding.btnCancel.setOnClickListener {
            rewardListener?.onCancel()
            dismiss()
            countDownTimer.cancel()
        }
        binding.btnConfirm.setOnClickListener {
            rewardListener?.onConfirm()
            dismiss()
            countDownTimer.cancel()
        }
    }
}
