/*
 * Runs a background service that draws floating overlay windows over other apps (an option bar, a
 * tap ball, an auto ball, result panels, a toast and two dialogs) and moves the user between them.
 * Each start request carries a mode extra that onStart dispatches. Show resets the overlays, marks
 * the float as on, opens the option bar and watches reward status. Stop tears everything down, and
 * update-intent wakes a permission wait. Each overlay lives in a nullable field that the show
 * methods rebuild when it is null or dismissed, and its listeners call the next show method.
 * captureScreen runs in the IO scope and ensures a media projection intent and a ready shooter,
 * suspending in waitForMediaProjectionIntent until a later update-intent start cancels waitJob.
 */
package com.gartevia.comic.service

import android.app.Service
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.graphics.Bitmap
import android.os.IBinder
import android.view.Gravity
import com.gartevia.billing.BillingConfig
import com.gartevia.comic.R
import com.gartevia.comic.core.ads.AdsManager
import com.gartevia.comic.core.analytics.Analytics
import com.gartevia.comic.core.capture.ScreenCapture
import com.gartevia.comic.core.capture.Shooter
import com.gartevia.comic.core.config.LocalConfig
import com.gartevia.comic.core.config.RemoteConfig
import com.gartevia.comic.core.reward.RewardStatusManager
import com.gartevia.comic.data.vo.CaptureResult
import com.gartevia.comic.data.vo.LanguageVO
import com.gartevia.comic.data.vo.translate.AITextBlock
import com.gartevia.comic.domain.usecase.floatstatus.UpdateFloatStatusUseCase
import com.gartevia.comic.domain.usecase.language.UpdateFromLanguageUseCase
import com.gartevia.comic.domain.usecase.language.UpdateToLanguageUseCase
import com.gartevia.comic.presentation.RewardActivity
import com.gartevia.comic.presentation.UpgradeActivity
import com.gartevia.comic.widget.floating.FloatAutoBall
import com.gartevia.comic.widget.floating.FloatAutoHintDialog
import com.gartevia.comic.widget.floating.FloatAutoHintListener
import com.gartevia.comic.widget.floating.FloatAutoResult
import com.gartevia.comic.widget.floating.FloatOptionBar
import com.gartevia.comic.widget.floating.FloatResult
import com.gartevia.comic.widget.floating.FloatRewardDialog
import com.gartevia.comic.widget.floating.FloatRewardListener
import com.gartevia.comic.widget.floating.FloatSidePattern
import com.gartevia.comic.widget.floating.FloatTapBall
import com.gartevia.comic.widget.floating.FloatToast
import com.gartevia.foundation.ext.getCurrentScreenSize
import com.gartevia.foundation.ext.toPx
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Hilt fills the lateinit fields below when the service is created; reading one before injection
 * throws UninitializedPropertyAccessException.
 */
@AndroidEntryPoint
class FloatService : Hilt_FloatService() {
    @Inject
    lateinit var localConfig: LocalConfig

    @Inject
    lateinit var remoteConfig: RemoteConfig

    @Inject
    lateinit var billingConfig: BillingConfig

    @Inject
    lateinit var adsManager: AdsManager

    @Inject
    lateinit var updateFromLanguageUseCase: UpdateFromLanguageUseCase

    @Inject
    lateinit var updateToLanguageUseCase: UpdateToLanguageUseCase

    @Inject
    lateinit var updateFloatStatusUseCase: UpdateFloatStatusUseCase

    @Inject
    lateinit var screenCapture: ScreenCapture

    @Inject
    lateinit var shooter: Shooter

    @Inject
    lateinit var mediaProjectionIntentHolder: MediaProjectionIntentHolder

    @Inject
    lateinit var rewardStatusManager: RewardStatusManager

    /**
     * Has the same type as mediaProjectionIntentHolder; only onDestroy reads this field, to clear
     * the stored intent.
     */
    @Inject
    lateinit var intentHolder: MediaProjectionIntentHolder

    /**
     * Every overlay field is null when nothing is shown; reset dismisses and nulls all eight, and
     * each show method reuses the existing window unless it is null or dismissed.
     */
    private var floatOptionBar: FloatOptionBar? = null
    private var floatTapBall: FloatTapBall? = null
    internal var floatAutoBall: FloatAutoBall? = null
    private var floatToast: FloatToast? = null
    private var floatResult: FloatResult? = null
    internal var floatAutoResult: FloatAutoResult? = null
    private var floatAutoHintDialog: FloatAutoHintDialog? = null
    private var floatRewardDialog: FloatRewardDialog? = null

    /**
     * Work launched here runs on IO threads, so steps that need the main thread switch with
     * withContext, as captureScreen does for shooter setup; onDestroy cancels this scope and every
     * job in it.
     */
    internal val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Set only while waitForMediaProjectionIntent is suspended; cancelling it is the signal that
     * the permission flow has finished.
     */
    private var waitJob: Job? = null
    /**
     * Holds the reward-status collector started by monitorStatus.
     */
    private var statusJob: Job? = null

    // Define the start mode constants
    companion object {
        /**
         * Key of the int extra read in onStart; a missing extra counts as START_FOR_SHOW_FLOAT,
         * and values other than 1, 2 and 3 are ignored.
         */
        const val START_FOR = "start_for"
        const val START_FOR_SHOW_FLOAT = 1
        const val START_FOR_STOP = 2
        const val START_FOR_UPDATE_INTENT = 3
    }

    /**
     * Reached for each start request through the default onStartCommand; a null intent does
     * nothing.
     */
    override fun onStart(intent: Intent?, startId: Int) {
        intent?.let {
            when (it.getIntExtra(START_FOR, START_FOR_SHOW_FLOAT)) {
                START_FOR_SHOW_FLOAT -> startForShowFloat()
                START_FOR_STOP -> startForStop()
                START_FOR_UPDATE_INTENT -> startForUpdateIntent()
            }
        }
    }

    /**
     * reset runs first, so a repeated show request does not leave earlier overlays on screen
     * before the option bar is rebuilt.
     */
    private fun startForShowFloat() {
        reset()

        updateFloatStatusUseCase.updateFloatStatus(true)

        showOptionBar()

        monitorStatus()
    }

    /**
     * Overlays are removed and the float status set to false before stopSelf, so nothing stays
     * drawn once the service stops.
     */
    private fun startForStop() {
        reset()
        updateFloatStatusUseCase.updateFloatStatus(false)
        stopSelf()
    }

    /**
     * Only wakes a pending waitForMediaProjectionIntent; with no wait in progress the cancel has
     * no effect. After waking, the wait checks mediaProjectionIntentHolder to decide whether
     * permission was granted, so the intent must be stored there before this request arrives.
     */
    private fun startForUpdateIntent() {
        waitJob?.cancel()
    }

    private fun monitorStatus() {
        // A repeated show request replaces the collector it started before.
        statusJob?.cancel()
        // collectLatest drops the handling of one status when a newer status arrives before that
        // handling finishes.
        statusJob = scope.launch {
            // Only changes from now on: a DISMISSED left from an earlier reward must not show the ball.
            rewardStatusManager.rewardStatusProducer.toFlow(false)
                .collectLatest { onRewardStatus(it) }
        }
    }

    /**
     * Touches only the overlay windows; jobs, the shooter and the float status are left to the
     * caller.
     */
    private fun reset() {
        floatOptionBar?.dismiss()
        floatOptionBar = null

        floatTapBall?.dismiss()
        floatTapBall = null

        floatAutoBall?.dismiss()
        floatAutoBall = null

        floatToast?.dismiss()
        floatToast = null

        floatResult?.dismiss()
        floatResult = null

        floatAutoResult?.dismiss()
        floatAutoResult = null

        floatAutoHintDialog?.dismiss()
        floatAutoHintDialog = null

        floatRewardDialog?.dismiss()
        floatRewardDialog = null
    }

    /**
     * A live bar is reused as it is; otherwise a new one is built, fixed in place at the bottom.
     * show() runs in both cases.
     */
    private fun showOptionBar() {
        if (floatOptionBar == null || floatOptionBar!!.dismissed) {
            floatOptionBar = FloatOptionBar(context = this)
            floatOptionBar!!
                .setDraggable(false)
                .setWindowGravity(Gravity.BOTTOM)
                .setSidePattern(FloatSidePattern.DEFAULT)
            floatOptionBar?.optionBarListener = object :
                FloatOptionBar.OptionBarListener {
                override fun onShowTap() {
                    floatOptionBar?.dismiss()
                    floatOptionBar = null
                    showTapBall()
                    // The long-press hint appears once, because the flag is saved right after the
                    // first toast.
                    if (!localConfig.tapHintShowed) {
                        showToast(getString(R.string.float_tap_long_press_hint), true)
                        localConfig.tapHintShowed = true
                    }
                }

                override fun onShowAuto() {
                    // On first use the hint dialog opens instead; its onDismiss calls showAuto, so
                    // auto mode still starts once the hint closes.
                    if (!localConfig.autoHintShowed) {
                        showAutoHintDialog()
                        localConfig.autoHintShowed = true
                    } else {
                        showAuto()
                    }
                }

                override fun onClose() {
                    reset()
                    stopSelf()
                }

                // Both languages are stored through their use cases on every change, even when
                // only one of them changed.
                override fun onLanguageChange(from: LanguageVO, to: LanguageVO) {
                    updateFromLanguageUseCase(from)
                    updateToLanguageUseCase(to)
                }
            }
        }
        floatOptionBar?.show()
    }

    /**
     * The result panel is created before the ball. The ball's onStart also calls showAutoResult,
     * which reuses this panel while it is not dismissed.
     */
    private fun showAuto() {
        //dismiss option bar
        floatOptionBar?.dismiss()
        floatOptionBar = null

        showAutoResult()
        showAutoBall()
    }

    /**
     * This overlay is built on applicationContext, while the other overlays use the service
     * itself.
     */
    internal fun showTapBall() {
        if (floatTapBall == null || floatTapBall!!.dismissed) {
            floatTapBall = FloatTapBall(context = applicationContext)
            floatTapBall!!
                .setDraggable(true)
                .setBorderSize(12.toPx(this).toInt())
                .setWindowGravity(Gravity.LEFT)
                .setSidePattern(FloatSidePattern.AUTO_HORIZONTAL)
                .setInitY(floatTapBall!!.context.getCurrentScreenSize().y - 60.toPx(this))

            floatTapBall?.setFloatTapListener(object :
                FloatTapBall.FloatTapListener {
                // The ball is hidden before the check. It comes back when the result panel's
                // onDismiss or the reward dialog's onClose calls floatTapBall.show(). Pro users
                // and users with an active ad-free period translate directly, and only the non-Pro
                // ad-free case loads start ads. Everyone else gets the reward dialog.
                override fun onTap() {
                    floatTapBall?.hide()
                    if (billingConfig.billingStatus.isPro || localConfig.isAdFreeActive(
                            remoteConfig
                        )
                    ) {
                        if (!billingConfig.billingStatus.isPro) {
                            adsManager.loadTranslateStartAds()
                        }
                        Analytics.logTranslateFromLanguage(localConfig.getLanguageFrom().name)
                        scope.launch { onTapTranslate() }
                    } else {
                        showRewardDialog()
                    }
                }

                // Swaps the ball for the option bar; the field is nulled so the next showTapBall
                // builds a fresh ball.
                override fun onShowOptionBar() {
                    floatTapBall?.dismiss()
                    floatTapBall = null
                    showOptionBar()
                }

                override fun onDismiss() {}
            })
        }
        floatTapBall?.show()
    }

    /**
     * Built like the tap ball: draggable, snapping to the nearer horizontal side, and placed near
     * the bottom of the screen.
     */
    private fun showAutoBall() {
        if (floatAutoBall == null || floatAutoBall!!.dismissed) {
            floatAutoBall = FloatAutoBall(context = this)
            floatAutoBall!!.setDraggable(true).setBorderSize(12.toPx(this).toInt())
                .setWindowGravity(Gravity.LEFT).setSidePattern(FloatSidePattern.AUTO_HORIZONTAL)
                .setInitY(floatAutoBall!!.context.getCurrentScreenSize().y - 60.toPx(this))
            floatAutoBall?.floatAutoListener = object :
                FloatAutoBall.FloatAutoListener {
                override fun onStart() {
                    showAutoResult()
                }

                // The panel is dismissed but its field is kept, so the next onStart rebuilds it
                // through the dismissed check in showAutoResult.
                override fun onPause() {
                    //dismiss auto result
                    floatAutoResult?.dismiss()
                }

                // Leaving auto mode nulls both the panel and the ball, unlike onPause, so the next
                // showAuto creates both again.
                override fun onShowOptionBar() {
                    //dismiss auto result
                    floatAutoResult?.dismiss()
                    floatAutoResult = null
                    //dismiss auto ball
                    floatAutoBall?.dismiss()
                    floatAutoBall = null
                    showOptionBar()
                }
            }
        }
        floatAutoBall?.show()
    }

    /**
     * Shares floatResult with showShimmeringBoxes: whichever runs first builds the panel and the
     * other reuses it, so the real result can replace the shimmering boxes in the same window.
     * Closing the panel brings back the tap ball and adds one translate count, so the count rises
     * once per closed panel.
     */
    internal fun showResult(textBlockList: List<AITextBlock>, bitmap: Bitmap) {
        if (floatResult == null || floatResult!!.dismissed) {
            floatResult = FloatResult(this).apply {
                setDraggable(false)
                setSidePattern(FloatSidePattern.DEFAULT)
                setWindowGravity(Gravity.BOTTOM)

                floatResultListener = object :
                    FloatResult.FloatResultListener {
                    override fun onShowToastRequest(content: String) {
                        this@FloatService.showToast(content)
                    }

                    override fun onDismiss() {
                        floatTapBall?.show()
                        floatResult = null
                        localConfig.addTranslateCount()
                    }
                }
            }
        }
        floatResult?.show()

        floatResult?.showOrigin(textBlockList, bitmap)
    }

    /**
     * Builds the same panel and listener as showResult; a change to one builder must be copied to
     * the other, or the panel behaves differently depending on which method created it.
     */
    internal fun showShimmeringBoxes(textBlockList: List<AITextBlock>) {
        if (floatResult == null || floatResult!!.dismissed) {
            floatResult = FloatResult(this).apply {
                setDraggable(false)
                setSidePattern(FloatSidePattern.DEFAULT)
                setWindowGravity(Gravity.BOTTOM)

                floatResultListener = object :
                    FloatResult.FloatResultListener {
                    override fun onShowToastRequest(content: String) {
                        this@FloatService.showToast(content)
                    }

                    override fun onDismiss() {
                        floatTapBall?.show()
                        floatResult = null
                        localConfig.addTranslateCount()
                    }
                }
            }
        }
        floatResult?.show()

        floatResult?.showShimmering(textBlockList)
    }

    /**
     * Both listener callbacks launch into the IO scope, so their work runs off the main thread;
     * trailEndOnMain receives the panel itself through this@apply.
     */
    private fun showAutoResult() {
        if (floatAutoResult == null || floatAutoResult!!.dismissed) {
            floatAutoResult = FloatAutoResult(this@FloatService).apply {
                setDraggable(false)
                setSidePattern(FloatSidePattern.DEFAULT)
                setWindowGravity(Gravity.BOTTOM)
                setAutoResultListener(object :
                    FloatAutoResult.AutoResultListener {
                    override fun onCaptureRequest() {
                        scope.launch { autoCaptureRequest() }
                    }

                    override fun onTrailEnd() {
                        scope.launch { trailEndOnMain(this@apply) }
                    }

                    override fun onDismiss() {}
                })
            }
        }
        floatAutoResult?.show()
    }

    /**
     * The dialog's onDismiss nulls the field before calling showAuto, so auto mode starts from a
     * clean dialog state; show receives true for non-Pro users.
     */
    private fun showAutoHintDialog() {
        if (floatAutoHintDialog == null || floatAutoHintDialog!!.dismissed) {
            floatAutoHintDialog = FloatAutoHintDialog(this@FloatService).apply {
                setDraggable(false)
                setSidePattern(FloatSidePattern.DEFAULT)
                listener = object :
                    FloatAutoHintListener {
                    override fun onDismiss() {
                        floatAutoHintDialog = null
                        showAuto()
                    }
                }
            }
        }
        floatAutoHintDialog?.show(!billingConfig.billingStatus.isPro)
    }

    /**
     * The reward dialog stays open while the upgrade or reward screen is launched. Only onClose
     * clears the field and shows the tap ball that onTap hid. The show event is logged on every
     * call, even when an open dialog is reused.
     */
    private fun showRewardDialog() {
        if (floatRewardDialog == null || floatRewardDialog!!.dismissed) {
            floatRewardDialog = FloatRewardDialog(this@FloatService).apply {
                setDraggable(false)
                setSidePattern(FloatSidePattern.DEFAULT)
                setAdFreeDuration(remoteConfig.rewardAdFreeDurationMinutes())
                listener = object : FloatRewardListener {
                    override fun onUpgrade() {
                        Analytics.logFloatDialogRewardUpgradeClick()
                        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from
                        // a Service context rather than an Activity.
                        startActivity(
                            Intent(this@FloatService, UpgradeActivity::class.java)
                                .addFlags(FLAG_ACTIVITY_NEW_TASK)
                        )
                    }

                    override fun onWatchAds() {
                        Analytics.logFloatDialogRewardWatchClick()
                        startActivity(
                            Intent(this@FloatService, RewardActivity::class.java)
                                .addFlags(FLAG_ACTIVITY_NEW_TASK)
                        )
                    }

                    override fun onClose() {
                        Analytics.logFloatDialogRewardCloseClick()
                        floatRewardDialog = null
                        floatTapBall?.show()
                    }
                }
            }
        }
        floatRewardDialog?.show()
        Analytics.logFloatDialogRewardShow()
    }

    /**
     * Only one toast exists at a time: any previous toast is dismissed, even if it is still
     * showing, before the new one is built.
     */
    internal fun showToast(content: String, isLong: Boolean = false) {
        floatToast?.dismiss()
        floatToast = null
        floatToast = FloatToast(this).apply {
            setDraggable(false).setSidePattern(FloatSidePattern.DEFAULT).setWindowGravity(Gravity.BOTTOM)
            show(content, isLong)
        }
    }


    /**
     * There are three paths. When an intent exists and the shooter is ready, it shoots at once.
     * When an intent exists but the shooter is not ready, it initialises the shooter on the main
     * thread and falls back to a new permission request if that fails. When no intent exists, it
     * requests permission first. A refused request returns early with true as the first argument
     * and an empty list; a shot returns false with its blocks and bitmap.
     */
    internal suspend fun captureScreen(
        isAuto: Boolean = false,
        onBoxesDetected: ((List<AITextBlock>) -> Unit)? = null,
    ): CaptureResult = coroutineScope {
        if (mediaProjectionIntentHolder.mediaProjectionIntent != null) {
            if (!shooter.ready) {
                val result = withContext(Dispatchers.Main) {
                    captureInitSucceed()
                }
                if (result) {
                    Timber.d("init shooter succeed")
                } else {
                    Timber.d("init shooter failed, request permission again")
                    // Clearing the intent first means that a non-null value found after the wait
                    // can only be a newly granted one.
                    mediaProjectionIntentHolder.mediaProjectionIntent = null
                    val granted = waitForMediaProjectionIntent()
                    if (granted) {
                        Timber.d("request permission succeed")
                    } else {
                        Timber.d("request permission failed, return empty list")
                        return@coroutineScope CaptureResult(true, emptyList())
                    }
                }
            }
        } else {
            Timber.d("mediaProjectionIntent is null, request permission")
            val granted = waitForMediaProjectionIntent()
            if (granted) {
                Timber.d("request permission succeed")
            } else {
                Timber.d("request permission failed, return empty list")
                return@coroutineScope CaptureResult(true, emptyList())
            }
        }

        val result = screenCapture.shot(shooter, isAuto, onBoxesDetected)
        CaptureResult(false, result.blockList, result.bitmap)
    }

    /**
     * A permission prompt is prepared on the main thread, and this coroutine then suspends on
     * waitJob. Cancelling that child makes join return normally without cancelling this scope. If
     * no update-intent start ever arrives, the wait lasts until onDestroy cancels the service
     * scope, and join then throws CancellationException.
     */
    private suspend fun waitForMediaProjectionIntent(): Boolean = coroutineScope {
        withContext(Dispatchers.Main) {
            mediaProjectionIntentHolder.prepareMediaProjection(this@FloatService)
        }
        // Suspends until startForUpdateIntent cancels this job
        waitJob = launch {
            awaitCancellation()
        }
        waitJob?.join()
        // A wake-up that leaves the holder empty is treated as a refusal, and captureScreen then
        // returns its empty result.
        if (mediaProjectionIntentHolder.mediaProjectionIntent == null) {
            Timber.d("mediaProjectionIntent is null, return empty list")
            return@coroutineScope false
        } else {
            Timber.d("mediaProjectionIntent is not null, init shooter")
            withContext(Dispatchers.Main) {
                mediaProjectionIntentHolder.initShooter(this@FloatService)
            }
            // Waits a fixed 100 ms after shooter setup before reporting success, so the shot that
            // follows starts at least that long after initShooter.
            delay(100)
            return@coroutineScope true
        }
    }

    /**
     * Returning null means clients cannot bind; the service is driven only by start requests.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * Windows are removed and the float status turned off first; the shooter is then released and
     * the stored intent cleared, so a later service instance must ask for screen capture
     * permission again.
     */
    override fun onDestroy() {
        reset()
        updateFloatStatusUseCase.updateFloatStatus(false)
        shooter.release()
        intentHolder.mediaProjectionIntent = null
        // Stops this instance's reward-status listener, which would otherwise add windows later.
        scope.cancel()
        super.onDestroy()
    }

}
