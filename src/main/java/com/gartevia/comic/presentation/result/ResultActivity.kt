/*
 * Shows the translation of a screen capture on top of the current screen, then leaves through an
 * ad or reward step. On create it either asks for a reward first or hides the floating bubble and
 * starts a capture. Captured text blocks arrive through the LiveData of screenCapture. Each block
 * becomes a loading view placed at its rect, and the view model translates it; textList later
 * fills those views, matched by id tag. The back key and the close button both go through destroy,
 * which chooses among finishing, the reward dialog or adsLoader ads, based on billing and remote
 * config.
 */
package com.gartevia.comic.presentation.result

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.gartevia.comic.R
import com.gartevia.comic.core.ads.AdsLoader
import com.gartevia.comic.core.ads.RewardAdsLoader
import com.gartevia.comic.core.analytics.Analytics
import com.gartevia.comic.core.config.LocalConfig
import com.gartevia.comic.core.config.RemoteConfig
import com.gartevia.comic.core.floatmanager.FloatManager
import com.gartevia.comic.core.screencapture.ScreenCapture
import com.gartevia.comic.data.vo.AITextBlock
import com.gartevia.comic.databinding.ActivityResultBinding
import com.gartevia.comic.ext.dimBehind
import com.gartevia.comic.widget.LoadingTextView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ResultActivity : Hilt_ResultActivity() {

    private lateinit var binding: ActivityResultBinding

    private val viewModel: ResultViewModel by viewModels()

    @Inject
    lateinit var localConfig: LocalConfig

    @Inject
    lateinit var screenCapture: ScreenCapture

    @Inject
    lateinit var remoteConfig: RemoteConfig

    @Inject
    lateinit var adsLoader: AdsLoader

    /**
     * Shared loader that is initialised only once, guarded by isInit in onCreate.
     */
    private val rewardAdsLoader = RewardAdsLoader.getInstance()

    /**
     * Every view placed by setupLoadingView; showResultList finds each view's translation through
     * the view's tag.
     */
    private val loadingViewList = mutableListOf<LoadingTextView>()

    /**
     * Set only when the user confirms a reward before the ad has loaded, so the load callback in
     * loadAds shows the ad only in that case.
     */
    private var showRewardWhenLoaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_result)
        viewModel.init()
        if (!rewardAdsLoader.isInit()) {
            rewardAdsLoader.init(localConfig, remoteConfig)
        }

        // A non-billing user with new rewards on and zero counts left gets the reward dialog, and
        // no capture starts in this case.
        if (!localConfig.getBillingStatus().isBilling()
            && remoteConfig.newRewardsOn()
            && localConfig.getRewardCountLeft(remoteConfig) == 0
        ) {
            showRewardHintDialog()
        } else {
            // The bubble is hidden before capturing; it is shown again when blocks arrive, on
            // failure, or in onDestroy.
            FloatManager.getInstance().hideBubble()
            screenCapture.capture()
        }
        loadAds()
        observe()

        // Back presses take the same ad or reward path as the close button instead of a plain
        // finish.
        onBackPressedDispatcher.addCallback(this) {
            destroy()
        }

        binding.btnClose.setOnClickListener {
            destroy()
        }
    }

    private fun observe() {
        screenCapture.textBlockList.observe(this) {
            // The observer resets the value to an empty list after handling it, and that post
            // fires the observer again; this check turns that pass into a no-op.
            if (it.isNotEmpty()) {
                FloatManager.getInstance().showBubble()
                showLoadingList(binding.rootLayout, it)
                viewModel.translate(it)

                // Consume reward count.
                if (remoteConfig.newRewardsOn() && !localConfig.getBillingStatus().isBilling()) {
                    // One reward count is used for each non-empty capture, only for non-billing
                    // users with new rewards on.
                    localConfig.consumeRewardCount(remoteConfig)
                }
                // The first time to translate.
                if (!localConfig.getBoolean("translateEventLogged", false)) {
                    Analytics.logFirstTranslate(this)
                    localConfig.saveFirstTranslateTime()
                    localConfig.setBoolean("translateEventLogged", true)
                }

                screenCapture.textBlockList.postValue(emptyList())
            }
        }
        screenCapture.noCharacterDetected.observe(this) {
            if (it) {
                Toast.makeText(this, R.string.no_character_detected, Toast.LENGTH_SHORT).show()
                // The value is reset so the toast and finish do not repeat on a later observation.
                screenCapture.noCharacterDetected.postValue(false)
                finish()
                FloatManager.getInstance().showBubble()
            }
        }

        screenCapture.permissionFailed.observe(this) {
            if (it) {
                FloatManager.getInstance().showBubble()
                screenCapture.permissionFailed.postValue(false)
                // Passing false skips both ads and the reward dialog on this path.
                destroy(false)
            }
        }
        viewModel.textList.observe(this) {
            showResultList(it)
        }
    }

    private fun showResultList(contentList: List<AITextBlock>) {
        loadingViewList.forEach {
            // Only the first block whose id equals the view's tag is used; a view whose block has
            // an empty translateText keeps showing its loading state.
            val list = contentList.filter { block ->
                block.id == it.tag
            }
            if (list.isNotEmpty()) {
                if (list.first().translateText.isNotEmpty()) {
                    it.setText(list.first().translateText)
                    it.setOnClickListener {
                        showPopup(list.first().text, list.first().translateText)
                    }
                }
            }
        }
        // The view model remembers that the popup hint was shown, so this toast appears once.
        if (!viewModel.isPopupShow()) {
            Toast.makeText(this, R.string.popup_hint, Toast.LENGTH_LONG).show()
            viewModel.setPopupShow()
        }
    }

    private fun showLoadingList(rootLayout: FrameLayout, contentList: List<AITextBlock>) {
        contentList.forEach { textBlock ->
            setupLoadingView(rootLayout, textBlock)
        }
    }

    private fun setupLoadingView(rootLayout: FrameLayout, textBlock: AITextBlock) {
        val view = LoadingTextView(this)
        val rect = textBlock.rect
        view.tag = textBlock.id
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        // The view's top-left corner is placed at the block's rect, with negative coordinates
        // clamped; for example, left -12 and top 40 give margins 0 and 40.
        params.setMargins(
            rect.left.coerceAtLeast(0),
            rect.top.coerceAtLeast(0),
            0,
            0
        )
        rootLayout.addView(view, params)
        view.setSize(rect, textBlock)
        loadingViewList.add(view)
    }

    private fun showPopup(from: String, text: String) {
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val contentView = inflater.inflate(R.layout.popup, null, false)
        val contentText: TextView = contentView.findViewById(R.id.content)
        val fromText: TextView = contentView.findViewById(R.id.origin)
        contentText.text = text
        fromText.text = from
        // The last argument makes the popup focusable, so touches outside it and the back key
        // dismiss it.
        val popupWindow = PopupWindow(
            contentView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        popupWindow.showAtLocation(binding.rootLayout, Gravity.CENTER, 0, 0)
        popupWindow.dimBehind()
    }

    private fun destroy(showAds: Boolean = true) {
        // Billing users always finish without any ad or reward step.
        if (viewModel.isBilling()) {
            finish()
            return
        }
        if (remoteConfig.newRewardsOn()) {
            showRewardAds(showAds)
        } else {
            showBubbleAds(showAds)
        }
    }

    private fun loadAds() {
        val handler = Handler(Looper.getMainLooper())
        // With new rewards on, the reward ad starts loading right away, so it may be ready before
        // the user confirms.
        if (remoteConfig.newRewardsOn()) {
            rewardAdsLoader.loadRewardAds(this@ResultActivity) {
                // A load result that arrives before the user has confirmed is ignored.
                if (!showRewardWhenLoaded) return@loadRewardAds
                LoadingVideoFragment.dismiss(supportFragmentManager)
                // On success the ad is shown and the screen finishes 300 ms after the ad's
                // callback; on failure the error path grants the reward instead.
                if (it) {
                    rewardAdsLoader.showAds(this@ResultActivity) {
                        handler.postDelayed({
                            finish()
                        }, 300)

                    }
                } else {
                    rewardWhenError()
                }
            }
        } else {
            adsLoader
        }
    }

    private fun showBubbleAds(showAds: Boolean = true) {
        // An ad is shown only if it is loaded and showAds is true; otherwise the screen finishes
        // at once.
        if (adsLoader.isLoaded() && showAds) {
            adsLoader.showAds(this) {
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({
                    finish()
                }, 300)
            }
        } else {
            finish()
        }
    }

    private fun showRewardAds(showAds: Boolean = true) {
        // localConfig decides, using remoteConfig, whether the reward dialog is due.
        if (localConfig.shouldShowRewardAds(remoteConfig) && showAds) {
            showRewardHintDialog()
        } else {
            finish()
        }
    }

    private fun showRewardHintDialog() {
        RewardFragment.show(supportFragmentManager, rewardAdsLoader.isLoaded(),
            object : RewardFragment.RewardListener {
                override fun onCancel() {
                    finish()
                }

                override fun onConfirm() {
                    val handler = Handler(Looper.getMainLooper())
                    // A load error is checked first, so a failed load never leaves the user
                    // waiting on the loading dialog.
                    if (rewardAdsLoader.isLoadError()) {
                        rewardWhenError()
                    } else if (rewardAdsLoader.isLoaded()) {
                        rewardAdsLoader.showAds(this@ResultActivity) {
                            handler.postDelayed({
                                finish()
                            }, 300)

                        }

                    } else {
                        // While the ad is still loading, the load callback in loadAds finishes the
                        // flow and dismisses the loading dialog.
                        showRewardWhenLoaded = true
                        LoadingVideoFragment.show(supportFragmentManager)
                    }
                }

            })
    }

    private fun rewardWhenError() {
        // Posted to the main looper because this can run from the ad load callback.
        Handler(Looper.getMainLooper()).post {
            val toastText = this@ResultActivity.resources.getString(
                R.string.reward_earn_failed_hint,
                remoteConfig.newRewardsTimes() / 2
            )
            Toast.makeText(this@ResultActivity, toastText, Toast.LENGTH_SHORT).show()
            localConfig.addRewardCount(remoteConfig, false)
            finish()
        }
    }

    override fun onDestroy() {
        // The bubble is shown again however the screen closes.
        FloatManager.getInstance().showBubble()
        super.onDestroy()
    }

}
