/*
 * Shows a full-screen rewarded ad and turns its outcome into ad-free time. onCreate marks the
 * reward status as SHOWING, draws a loading screen and then either shows an ad that AdsManager
 * already holds or loads a new one. The load and show callbacks add minutes through LocalConfig,
 * show a toast, set the status to DISMISSED and close the activity. The captured flag isRewarded
 * links the earn listener to the dismiss callback, so time is granted only when the reward fired
 * before the ad closed.
 */
package com.gartevia.comic.presentation

import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest
import com.google.android.libraries.ads.mobile.sdk.common.AdValue
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.google.android.libraries.ads.mobile.sdk.rewarded.OnUserEarnedRewardListener
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAdEventCallback
import com.gartevia.comic.R
import com.gartevia.comic.core.ads.AdsManager
import com.gartevia.comic.core.analytics.Analytics
import com.gartevia.comic.core.config.LocalConfig
import com.gartevia.comic.core.config.RemoteConfig
import com.gartevia.comic.core.reward.RewardStatus
import com.gartevia.comic.core.reward.RewardStatusManager
import com.gartevia.comic.ui.theme.ComicTheme
import com.gartevia.comic.ui.theme.baseBlackColor
import com.gartevia.comic.ui.theme.inter
import com.gartevia.game.presentation.RewardViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class RewardActivity : Hilt_RewardActivity() {

    /**
     * RewardContent reads adsLoading from this view model to choose between the spinner with "Ad
     * Loading..." and the "Reward Received!" text.
     */
    private val viewModel by viewModels<RewardViewModel>()

    @Inject
    lateinit var localConfig: LocalConfig

    @Inject
    lateinit var remoteConfig: RemoteConfig

    @Inject
    lateinit var adsManager: AdsManager

    @Inject
    lateinit var rewardStatusManager: RewardStatusManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // SHOWING is set before any ad work starts. Each ad callback that calls finish, and
        // onDestroy, later set DISMISSED.
        rewardStatusManager.updateFloatStatus(RewardStatus.SHOWING)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            ComicTheme {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = Color.White,
                ) {
                    RewardContent(viewModel)
                }
            }
        }
        // Show an already fetched ad if there is one, otherwise load a new one
        val fetchAds = adsManager.fetchTranslateStartAds()
        // A null result means nothing is cached, so a network load is needed and the spinner stays
        // until onAdLoaded.
        if (fetchAds == null) {
            loadAds(viewModel)
        } else {
            // Cleared before showAds so the screen under the ad no longer shows the spinner.
            viewModel.adsLoading = false
            showAds(fetchAds)
        }
    }

    @Composable
    private fun RewardContent(viewModel: RewardViewModel) {
        // The text and the spinner both follow the same adsLoading check, so they switch together.
        val content = if (viewModel.adsLoading) "Ad Loading..." else "Reward Received!"
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            if (viewModel.adsLoading) {
                CircularProgressIndicator(
                    modifier = Modifier.size(40.dp),
                    color = Color(0xFF7479FF)
                )
            }
            Text(
                modifier = Modifier.padding(top = 30.dp),
                text = content,
                style = TextStyle(
                    color = baseBlackColor,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = inter
                )
            )
        }
    }

    private fun loadAds(viewModel: RewardViewModel) {
        val rewardedAdLoadCallback = object : AdLoadCallback<RewardedAd> {
            // A failed load still grants time. For example, if failedAdFreeDurationMinutes returns
            // 5, then 5 minutes are added and the same 5 fills the toast's format argument.
            override fun onAdFailedToLoad(adError: LoadAdError) {
                // runOnUiThread keeps the toast, the status update and finish on the main thread,
                // whatever thread the callback runs on.
                runOnUiThread {
                    Timber.d("Ad failed to load.")
                    // The error code is logged by its enum ordinal, so the logged number depends
                    // on the order of the enum's constants.
                    Analytics.logAdsRewardLoadFailed(adError.code.ordinal, adError.message)
                    val failedRoundMinutes = remoteConfig.failedAdFreeDurationMinutes()
                    localConfig.addAdFreeDuration(failedRoundMinutes, remoteConfig)
                    Toast.makeText(
                        this@RewardActivity,
                        getString(R.string.float_reward_failed_toast, failedRoundMinutes),
                        Toast.LENGTH_SHORT
                    ).show()
                    rewardStatusManager.updateFloatStatus(RewardStatus.DISMISSED)
                    finish()
                }
            }

            override fun onAdLoaded(rewardedAd: RewardedAd) {
                runOnUiThread {
                    Timber.d("Ad was loaded.")
                    Analytics.logAdsRewardLoadSuccess()
                    viewModel.adsLoading = false
                    showAds(rewardedAd)
                }
            }
        }
        // The ad unit comes from remote config, so it can change without a new build.
        val adRequest = AdRequest.Builder(remoteConfig.adsTranslateRewardUnit()).build()
        RewardedAd.load(adRequest, rewardedAdLoadCallback)
    }

    private fun showAds(rewardedAd: RewardedAd) {
        // This local is captured by both the dismiss callback and the earn listener. It starts
        // false for each call of showAds, and only the earn listener sets it to true.
        var isRewarded = false
        val callback = object : RewardedAdEventCallback {
            override fun onAdClicked() {
                super.onAdClicked()
            }

            override fun onAdMetadataChanged() {
                super.onAdMetadataChanged()
            }

            override fun onAdPaid(value: AdValue) {
                super.onAdPaid(value)
            }

            // A reward is granted only if the earn listener ran before the dismiss. If the user
            // closes early, no time is added, but the status still becomes DISMISSED and the
            // activity finishes.
            override fun onAdDismissedFullScreenContent() {
                runOnUiThread {
                    if (isRewarded) {
                        val rewardDuration = remoteConfig.rewardAdFreeDurationMinutes()
                        // The reward minutes are read at dismiss time, so any remote value fetched
                        // while the ad was showing is used.
                        localConfig.addAdFreeDuration(rewardDuration, remoteConfig)
                        Toast.makeText(
                            this@RewardActivity,
                            getString(R.string.float_reward_success_toast, rewardDuration),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    rewardStatusManager.updateFloatStatus(RewardStatus.DISMISSED)
                    finish()
                    Timber.e("Ad was dismissed.")
                }
            }

            override fun onAdShowedFullScreenContent() {
                runOnUiThread {
                    // A show start is logged here, and a show success is logged only on reward, so
                    // the two counts can be compared.
                    Analytics.logAdsRewardShowStart()
                    Timber.e("Ad showed fullscreen content.")
                }
            }

            override fun onAdImpression() {
                runOnUiThread { Timber.e("Ad impression.") }
            }

            override fun onAdFailedToShowFullScreenContent(error: FullScreenContentError) {
                runOnUiThread {
                    Analytics.logAdsRewardShowFailed(
                        error.code.ordinal,
                        error.message
                    )
                    Timber.e("Ad failed to show fullscreen content. ${error.message}")
                    // No dismiss follows a failed show, so this closes as an early dismiss does.
                    rewardStatusManager.updateFloatStatus(RewardStatus.DISMISSED)
                    finish()
                }
            }
        }
        // The event callback is attached before show so that no showing, impression or dismiss
        // event is missed.
        rewardedAd.setAdEventCallback(callback)
        // This flips isRewarded on the main thread, which is the same thread where the dismiss
        // callback reads it.
        val userRewardListener = OnUserEarnedRewardListener {
            runOnUiThread {
                isRewarded = true
                Analytics.logAdsRewardShowSuccess()
            }
        }
        // show takes this activity as its host. It runs on the main thread because showAds is
        // called both from onCreate and from the load callback.
        runOnUiThread {
            rewardedAd.show(this, userRewardListener)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closing the screen in a way that skips every ad callback still leaves the status as
        // DISMISSED. On the paths that already set it before finish, it is set a second time here.
        rewardStatusManager.updateFloatStatus(RewardStatus.DISMISSED)
    }

}
