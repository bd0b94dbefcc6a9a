/*
 * Lays a full-screen overlay of text boxes over detected text regions and fills them with
 * translations. showShimmering or showOrigin place one animating LoadingTextView per AITextBlock
 * at the block's rect, tag it with the block id and track it in textViewList. showOrigin then
 * picks either the image-based plusTranslate path or the per-language translate path. Both do
 * their work on scope and switch to Main to rebuild or restyle those views. Swipe-back, the back
 * key, the close-system-dialogs broadcast, a screen size change and an empty result each close the
 * overlay and call floatResultListener.onDismiss; the receiver registered at construction is
 * unregistered on detach.
 */
package com.gartevia.comic.widget.floating

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.widget.TextViewCompat
import com.gartevia.billing.BillingConfig
import com.gartevia.comic.R
import com.gartevia.comic.core.analytics.Analytics
import com.gartevia.comic.core.constant.Split
import com.gartevia.comic.core.translate.LanguageIdentifier
import com.gartevia.comic.core.translate.PlusTranslator
import com.gartevia.comic.core.translate.TranslateService
import com.gartevia.comic.data.vo.translate.AITextBlock
import com.gartevia.comic.data.vo.translate.ContentWithLNGCode
import com.gartevia.comic.databinding.FloatResultBinding
import com.gartevia.comic.ext.fillTranslation
import com.gartevia.comic.ext.mergeOverlappingBlocks
import com.gartevia.comic.ext.toContentList
import com.gartevia.comic.ext.toStringList
import com.gartevia.comic.widget.LoadingTextView
import com.gartevia.comic.widget.SwipeBackLayout
import com.gartevia.foundation.ext.toPx
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FloatResult : FloatingView {

    private lateinit var binding: FloatResultBinding

    /**
     * Optional callback for dismissal and toast requests; every call goes through a safe call, so
     * a null listener just means nothing is notified.
     */
    var floatResultListener: FloatResultListener? = null

    /**
     * Kept so onDetachedFromWindow unregisters the same instance that registerReceiver created.
     */
    private var receiver: BroadcastReceiver? = null

    /**
     * Set to true by any language group that returns a non-empty translation; nothing in this
     * class resets it.
     */
    private var translateSuccess = false

    /**
     * Views currently on screen for blocks, in insertion order. showResult matches them to blocks
     * through their tag, and plusTranslate replaces them wholesale.
     */
    private val textViewList = mutableListOf<LoadingTextView>()

    /**
     * One instance is shared by every TranslateService and PlusTranslator call made from this
     * overlay.
     */
    private val billingConfig = BillingConfig(context)

    /**
     * Work runs on IO; every view change switches to Dispatchers.Main. Work still running when
     * the overlay leaves the window is cancelled.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    constructor(context: Context) : super(context) {
        initWith(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initWith(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initWith(context)
    }

    /**
     * Every constructor ends here, so the layout is inflated and attached to this view, the
     * gesture handlers are wired and the receiver is registered exactly once per instance.
     */
    private fun initWith(context: Context) {
        val inflater = LayoutInflater.from(context)
        binding = FloatResultBinding.inflate(inflater, this, true)

        // guard when touching the content, no click out side event will be send.
        binding.contentLayout.setOnTouchListener { _, event ->
            when (event.action) {
                // While a finger is down the boxes become fully transparent, showing the screen
                // beneath, until the finger lifts or the gesture is cancelled.
                MotionEvent.ACTION_DOWN -> {
                    binding.contentLayout.alpha = 0f
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    binding.contentLayout.alpha = 1f
                }
            }
            // Returning true consumes every touch on the content, moves included, so no touch
            // passes through to views behind it.
            true
        }

        binding.swipeBackLayout.setSwipeBackListener(object : SwipeBackLayout.OnSwipeBackListener {
            override fun onViewPositionChanged(
                mView: View,
                swipeBackFraction: Float,
                swipeBackFactor: Float
            ) {

            }

            // Any completed swipe closes the overlay, whatever isEnd is.
            override fun onViewSwipeFinished(mView: View, isEnd: Boolean) {
                floatResultListener?.onDismiss()
                dismiss()
            }
        })

        // Tapping anywhere on the popup closes it; the back key can also close it, see
        // dispatchKeyEvent.
        binding.popupLayout.setOnClickListener {
            binding.popupLayout.visibility = View.GONE
        }

        registerReceiver()
    }

    /**
     * Listens for ACTION_CLOSE_SYSTEM_DIALOGS so the overlay closes when the system asks transient
     * windows to go away. From API 33 the overload taking an export flag is used.
     */
    private fun registerReceiver() {
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)

        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent?.action == Intent.ACTION_CLOSE_SYSTEM_DIALOGS) {
                    // Only reacts while showing, so a broadcast that arrives after dismissal does
                    // nothing.
                    if (showing) {
                        floatResultListener?.onDismiss()
                        dismiss()
                    }
                }
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(
                    receiver,
                    filter,
                    Context.RECEIVER_EXPORTED
                )
            } else {
                context.registerReceiver(receiver, filter)
            }
        } else {
            context.registerReceiver(receiver, filter)
        }
    }

    /**
     * Boxes sit at fixed pixel margins from the rects, so after a size change the overlay is
     * closed rather than laid out again.
     */
    override fun onScreenSizeChanged() {
        super.onScreenSizeChanged()
        dismiss()
        floatResultListener?.onDismiss()
    }

    /**
     * Lets the window cover the entire screen and extend past its normal limits, so rect
     * coordinates can be used directly as margins.
     */
    override fun flags(): Int {
        return WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
    }

    override fun fullscreen(): Boolean {
        return true
    }

    /**
     * Replaces any earlier views with one animating placeholder per block. For a rect of left 40,
     * top 100, right 240, bottom 160 this gives a 200x60 view at marginStart 40 and topMargin 100.
     * An empty list returns early and leaves existing views in place.
     */
    fun showShimmering(textBlockList: List<AITextBlock>) {
        if (textBlockList.isEmpty()) {
            return
        }

        binding.contentLayout.removeAllViews()
        textViewList.clear()

        textBlockList.forEach { aiTextBlock ->
            val textView = originText(aiTextBlock)
            // loading view 是一样大小
            val params = FrameLayout.LayoutParams(
                aiTextBlock.rect.width(),
                aiTextBlock.rect.height(),
            )
            params.marginStart = aiTextBlock.rect.left
            params.topMargin = aiTextBlock.rect.top
            binding.contentLayout.addView(textView, params)
            textView.startAnimation()
            textViewList.add(textView)
        }
    }

    /**
     * Adds placeholders in the same way as showShimmering but does not clear earlier views first,
     * then starts translation. An empty list shows the no-text toast and closes the overlay
     * instead.
     */
    fun showOrigin(textBlockList: List<AITextBlock>, bitmap: Bitmap? = null) {
        if (textBlockList.isEmpty()) {
            floatResultListener?.onShowToastRequest(context.getString(R.string.float_toast_fullscreen_no_text_detected_hint))
            floatResultListener?.onDismiss()
            dismiss()
            return
        }

        textBlockList.forEach { aiTextBlock ->
            val textView = originText(aiTextBlock)
            // loading view 是一样大小
            val params = FrameLayout.LayoutParams(
                aiTextBlock.rect.width(),
                aiTextBlock.rect.height(),
            )
            params.marginStart = aiTextBlock.rect.left
            params.topMargin = aiTextBlock.rect.top
            binding.contentLayout.addView(textView, params)
            textView.startAnimation()
            textViewList.add(textView)
        }

        // The image-based path needs both the max setting and a bitmap; without a bitmap, text
        // translation is used even when the setting is on.
        if (localConfig.isAiTranslationMax && bitmap != null) {
            Analytics.logTranslateUseAiMax()
            plusTranslate(bitmap, textBlockList)
        } else {
            translate(textBlockList)
        }
    }

    /**
     * Back is handled as a tracked pair. The first down starts tracking, repeated downs go to
     * super, and the up acts only if it was tracked and not cancelled. That up first closes an
     * open popup and only dismisses the overlay when no popup is visible.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_DOWN && event.repeatCount == 0) {
                val state = keyDispatcherState
                state.startTracking(event, this)
                return true
            } else if (event.action == KeyEvent.ACTION_UP) {
                val state = keyDispatcherState
                state.handleUpEvent(event)
                if (event.isTracking && !event.isCanceled) {
                    if (binding.popupLayout.visibility == View.VISIBLE) {
                        binding.popupLayout.visibility = View.GONE
                    } else {
                        floatResultListener?.onDismiss()
                        dismiss()
                    }
                }
                return true
            }
            return super.dispatchKeyEvent(event)
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * cancelChildren stops the running translation jobs but leaves the scope itself usable, so a
     * later launch on it still runs.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        receiver?.let { context.unregisterReceiver(it) }
        scope.coroutineContext.cancelChildren()
    }

    /**
     * The block id stored in tag is the only link showResult uses to find the view for a block.
     */
    private fun originText(aiTextBlock: AITextBlock) = LoadingTextView(context).apply {
        tag = aiTextBlock.id
    }

    /**
     * Identifies the language of each block's content and groups the content by language code.
     * Each group is joined into one string and translated in its own async child, so the groups
     * run concurrently. Each finished group calls showResult on the full block list, so the
     * overlay is updated once per group, in completion order.
     */
    private fun translate(textBlockList: List<AITextBlock>) {
        scope.launch {
            val languageIdentifier = LanguageIdentifier()
            val contentList = textBlockList.toContentList()
            val identifyMap = languageIdentifier.identifyLanguages(contentList)
            // key 是语言代码， value 一种语言的 contentList
            val split = if (localConfig.getLanguageTo().code == "la") Split.SPLIT_LINE_LATIN else Split.SPLIT_LINE
            // A Latin target ("la") joins lines with SPLIT_LINE_LATIN and every other target uses
            // SPLIT_LINE. Each map entry keeps its language code alongside the joined text.
            val identifiedMap = identifyMap.map {
                it.key to ContentWithLNGCode(it.value.toStringList().joinToString(split), it.key)
            }.toMap()

            identifiedMap.forEach { entry ->
                async {
                    // A fresh TranslateService is built per group, and a null result is treated as
                    // an empty list.
                    val translationResult =
                        TranslateService(localConfig, billingConfig).translate(entry.value) ?: emptyList()
                    if (translationResult.isNotEmpty()) {
                        translateSuccess = true
                    }
                    val fillTranslation =
                        textBlockList.fillTranslation(translationResult)
                    showResult(fillTranslation)
                }
            }
        }
    }

    /**
     * Runs on Main. Merges overlapping blocks and drops those whose translation and original are
     * both blank. Any view whose tag is not a surviving id is stopped and removed. For example,
     * with ids "1", "2" and "3" where "2" has no text, view "2" is removed and "1" and "3" are
     * restyled. A view whose tag is not a String is also removed.
     */
    private suspend fun showResult(
        textBlockList: List<AITextBlock>
    ) {
        withContext(Dispatchers.Main) {
            val safeBlocks = textBlockList.mergeOverlappingBlocks()
                .filter { it.translateText.isNotBlank() || it.text.isNotBlank() }
            val safeIds = safeBlocks.map { it.id }.toSet()

            val iterator = textViewList.iterator()
            while (iterator.hasNext()) {
                val oldView = iterator.next()
                val viewId = oldView.tag as? String
                if (viewId == null || viewId !in safeIds) {
                    oldView.stopAnimation()
                    oldView.clearAnimation()
                    oldView.visibility = View.GONE
                    binding.contentLayout.removeView(oldView)
                    iterator.remove()
                }
            }

            safeBlocks.forEach { aiTextBlock ->
                val existingView = textViewList.find { it.tag == aiTextBlock.id }
                if (existingView != null) {
                    // A blank translation falls back to the original text, so a box never goes
                    // empty.
                    existingView.text = aiTextBlock.translateText.ifBlank { aiTextBlock.text }
                    existingView.maxHeight = aiTextBlock.maxHeight
                    existingView.minHeight = aiTextBlock.rect.height()
                    existingView.minWidth = aiTextBlock.rect.width()
                    existingView.textSize = 10f
                    existingView.typeface =
                        Typeface.create("sans-serif-medium", Typeface.NORMAL)
                    // Autosize fits the text to the box between 6 and 30 sp in 1 sp steps.
                    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                        existingView,
                        6,
                        30,
                        1,
                        TypedValue.COMPLEX_UNIT_SP
                    )
                    existingView.setTextColor(Color.White.toArgb())
                    existingView.setBackgroundResource(R.drawable.bg_translation_dark)
                    existingView.stopAnimation()
                    val layoutParams = existingView.layoutParams
                    // Switching the height to WRAP_CONTENT lets the box grow past its rect,
                    // between minHeight (the rect height) and the block's maxHeight.
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    existingView.layoutParams = layoutParams

                    existingView.setOnClickListener {
                        showPopup(aiTextBlock)
                    }
                }
            }

            // Each language group's call reaches this check, so a group whose merged result is
            // empty closes the overlay.
            if (safeBlocks.isEmpty()) {
                floatResultListener?.onShowToastRequest(context.getString(R.string.float_toast_fullscreen_no_text_detected_hint))
                floatResultListener?.onDismiss()
                dismiss()
            }
        }
    }

    /**
     * Shows the original and translated text of one block; closed by tapping the popup or by the
     * back key.
     */
    private fun showPopup(aiTextBlock: AITextBlock) {
        binding.origin.text = aiTextBlock.text
        binding.translation.text = aiTextBlock.translateText
        binding.popupLayout.visibility = View.VISIBLE
    }

    /**
     * Sends the bitmap, the blocks and the target language name to PlusTranslator. An empty result
     * falls back to translate, which launches again on scope. Otherwise all placeholders are
     * removed and a fixed-size styled box is built for each returned item at its rect. These views
     * get no tag.
     */
    private fun plusTranslate(bitmap: Bitmap, textBlockList: List<AITextBlock>) {
        // The target name is read on the calling thread, before the coroutine starts.
        val langToText = localConfig.getLanguageTo().name
        scope.launch {
            val result = PlusTranslator().translate(billingConfig, bitmap, textBlockList, langToText)
            if (result.isEmpty()) {
                withContext(Dispatchers.Main) { translate(textBlockList) }
            } else {
                withContext(Dispatchers.Main) {
                    val iterator = textViewList.iterator()
                    while (iterator.hasNext()) {
                        val oldView = iterator.next()
                        // 直接移除并清空列表
                        binding.contentLayout.removeView(oldView)
                    }
                    textViewList.clear()

                    result.forEach {
                        // 原始图片大小
                        val w = it.rect.width()
                        val h = it.rect.height()
                        val textView = LoadingTextView(context).apply {
                            this.text = it.translation
                        }
                        // Unlike showResult, the box keeps exactly its rect size rather than
                        // wrapping its content.
                        val params = FrameLayout.LayoutParams(w, h)
                        params.marginStart = it.rect.left
                        params.topMargin = it.rect.top
                        textView.textSize = 10f
                        textView.typeface =
                            Typeface.create("sans-serif-medium", Typeface.NORMAL)
                        textView.setTextColor(Color.White.toArgb())
                        textView.setBackgroundResource(R.drawable.bg_translation_dark)
                        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                            textView,
                            6,
                            30,
                            1,
                            TypedValue.COMPLEX_UNIT_SP
                        )
                        textView.setPadding(
                            4.toPx(context).toInt(),
                            2.toPx(context).toInt(),
                            4.toPx(context).toInt(),
                            2.toPx(context).toInt()
                        )
                        // The popup only reads text and translation, so an empty id is enough for
                        // the block built here.
                        textView.setOnClickListener { _ ->
                            showPopup(
                                AITextBlock(
                                    text = it.text,
                                    translateText = it.translation,
                                    rect = it.rect,
                                    id = ""
                                )
                            )
                        }
                        binding.contentLayout.addView(textView, params)
                        textViewList.add(textView)
                    }
                }
            }
        }
    }

    /**
     * onDismiss is called alongside dismiss() on every close path in this class.
     * onShowToastRequest is used here only for the no-text-detected hint.
     */
    interface FloatResultListener {
        fun onDismiss()
        fun onShowToastRequest(content: String)
    }
}
