/*
 * Captures a screenshot through a Shooter, scales it to the screen size and turns it into text
 * blocks that carry layout limits. Manual shots with a bitmap are scanned every time. Auto shots
 * first compare the frame with the previous one: an unchanged frame reuses the stored blocks, and
 * a changed frame returns nothing and becomes the new reference. Scanning detects bubble boxes
 * locally, reports them early through a callback, then picks local or cloud OCR from offline mode,
 * remote config, purchase state and the detected page language, and fills the boxes with the OCR
 * lines. This singleton keeps lastBitmap and lastTextBlockList between calls, and each auto shot
 * reads the state left by the one before it.
 */
package com.gartevia.comic.core.capture

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import com.google.mlkit.nl.languageid.LanguageIdentification
import com.gartevia.billing.BillingConfig
import com.gartevia.comic.core.config.LocalConfig
import com.gartevia.comic.core.config.RemoteConfig
import com.gartevia.comic.core.scanner.CloudComicScanner
import com.gartevia.comic.core.scanner.ComicTextDetector
import com.gartevia.comic.core.scanner.IScanner
import com.gartevia.comic.core.scanner.LocalComicScanner
import com.gartevia.comic.data.vo.translate.AITextBlock
import com.gartevia.comic.data.vo.translate.AITextLine
import com.gartevia.comic.data.vo.translate.ScanLanguage
import com.gartevia.comic.ext.expandAndMergeBubbleRegions
import com.gartevia.comic.ext.isRectLeftRightInAnother
import com.gartevia.comic.ext.isRectTopBottomInAnother
import com.gartevia.comic.ext.isSimilar
import com.gartevia.foundation.ext.cropAndResize
import com.gartevia.foundation.ext.getCurrentScreenSize
import com.gartevia.foundation.ext.isMainlyNumber
import com.gartevia.foundation.ext.toPx
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber

@Singleton
class ScreenCapture @Inject constructor(
    @ApplicationContext private val context: Context,
    val localConfig: LocalConfig,
    val remoteConfig: RemoteConfig,
    val billingConfig: BillingConfig
) {
    /**
     * Reference frame for auto shots. It is replaced only when an auto shot finds no earlier frame
     * or a changed one, so a run of similar frames keeps being compared with the first of them.
     */
    private var lastBitmap: Bitmap? = null
    /**
     * Filtered result of the latest shot. Unchanged auto frames reuse it, and its rects feed
     * getRectList for the similarity check.
     */
    private var lastTextBlockList: List<AITextBlock> = listOf()

    /**
     * Auto sequence example: shot A has no reference, so it stores A and returns empty. Shot B is
     * similar to A while the list is still empty, so it scans. Shot C is similar and reuses B's
     * blocks. A dissimilar shot D stores D and returns empty again.
     */
    suspend fun shot(
        shooter: Shooter,
        isAuto: Boolean,
        onBoxesDetected: ((List<AITextBlock>) -> Unit)? = null
    ): ScreenCaptureResult {
        val langCode = localConfig.getLanguageFrom().code
        // Any source code other than ja, ko or zh, for example "en" or "fr", is scanned as LATIN.
        val scanLanguage = when (langCode) {
            "ja" -> ScanLanguage.JAPANESE
            "ko" -> ScanLanguage.KOREAN
            "zh" -> ScanLanguage.CHINESE
            else -> ScanLanguage.LATIN
        }
        // Scaling to the current screen size puts block coordinates in screen space, which the
        // screen-based limits below rely on. This is null when the shooter returns null.
        val bitmap = shooter.shot()?.cropAndResize(context.getCurrentScreenSize().x, context.getCurrentScreenSize().y)
        val newTextBlockList = if (bitmap == null) {
            Timber.d("bitmap is null")
            listOf()
        } else if (isAuto) {
            if (lastBitmap != null) {
                // The comparison is given the previous block rects plus a top strip, both built by
                // getRectList.
                if (bitmap.isSimilar(context, lastBitmap!!, getRectList())) {
                    if (lastTextBlockList.isEmpty()) {
                        // the text block list is not detected, so the first time a new page is loaded
                        getScanner(isAuto, onBoxesDetected).scan(bitmap, scanLanguage, context)
                    } else {
                        // content is not changed, we can use the old result
                        lastTextBlockList
                    }
                } else {
                    // content is changed, we need a new translation
                    lastBitmap = bitmap
                    // The old blocks are dropped so nothing stale is shown. Because the list
                    // becomes empty, the next similar auto frame goes down the scan path.
                    listOf()
                }
            } else {
                // this is the first time capture in this session
                lastBitmap = bitmap
                listOf()
            }
        } else {
            getScanner(isAuto, onBoxesDetected).scan(bitmap, scanLanguage, context)
        }

        // Both limit passes change the block objects in place. They run before the number filter,
        // so numeric blocks still limit their neighbours even though they are removed from the
        // result.
        calculateMaxHeight(newTextBlockList)
        calculateMaxWidth(newTextBlockList)
        // ignore all items that most characters are numbers
        lastTextBlockList = newTextBlockList.filter {
            !it.text.isMainlyNumber()
        }

        return ScreenCaptureResult(lastTextBlockList, bitmap)
    }

    /**
     * Returns the previous block rects plus a strip across the full screen width, starting at the
     * top edge and 48.toPx tall.
     */
    private fun getRectList(): List<Rect> {
        return lastTextBlockList
            .map {
                it.rect
            }.toMutableList().apply {
                add(
                    Rect(
                        0,
                        0,
                        context.getCurrentScreenSize().x,
                        48.toPx(context).toInt()
                    )
                )
            }
    }

    suspend fun runLocalOcr(
        bitmap: Bitmap,
        scanLanguage: ScanLanguage,
        context: Context
    ): List<AITextLine> {
        // Each call creates a fresh LocalComicScanner.
        return LocalComicScanner().performOcr(bitmap, scanLanguage, context)
    }

    /**
     * Runs ML Kit Language Identification on the given text.
     * Returns the tags of the languages identified with confidence >= 0.5.
     * Falls back to ["und"] (undetermined) if identification fails or no language reaches that confidence.
     */
    private suspend fun identifyPossibleLanguages(text: String): List<String> {
        // The client is closed on completion whether identification succeeds or fails. Success and
        // failure each resume the continuation once, so the caller is not left suspended on either
        // outcome.
        return suspendCancellableCoroutine { continuation ->
            val languageIdentifier = LanguageIdentification.getClient()
            languageIdentifier.identifyPossibleLanguages(text)
                .addOnCompleteListener { languageIdentifier.close() }
                .addOnSuccessListener { identifiedLanguages ->
                    val confidentLangs = identifiedLanguages
                        .filter { it.confidence >= 0.5f }
                        .map { it.languageTag }
                    // Logs every tag with its confidence, including those below the threshold.
                    val rawLangs = identifiedLanguages.map { "${it.languageTag}(${it.confidence})" }
                    Timber.d("[ScreenCapture] Identified possible languages (all): $rawLangs, filtered (>=0.5): $confidentLangs")
                    continuation.resume(if (confidentLangs.isEmpty()) listOf("und") else confidentLangs)
                }
                .addOnFailureListener { e ->
                    Timber.w(e, "[ScreenCapture] Language identification failed, returning 'und'")
                    continuation.resume(listOf("und"))
                }
        }
    }

    /**
     * The anonymous scanner captures isAutoTranslate and onBoxesDetected from this call. A
     * callback passed directly to scan takes precedence over the captured one.
     */
    private fun getScanner(
        isAutoTranslate: Boolean = false,
        onBoxesDetected: ((List<AITextBlock>) -> Unit)? = null
    ): IScanner {
        return object : IScanner {
            override suspend fun scan(
                bitmap: Bitmap,
                scanLanguage: ScanLanguage,
                context: Context,
                onBoxesDetectedCallback: ((List<AITextBlock>) -> Unit)?
            ): List<AITextBlock> {
                val callback = onBoxesDetectedCallback ?: onBoxesDetected

                // Offline mode skips the detector, the early boxes and every OCR choice below.
                if (localConfig.isOfflineMode) {
                    Timber.d("[ScreenCapture] Offline mode: using LocalComicScanner")
                    return LocalComicScanner().scan(bitmap, scanLanguage, context, callback)
                }

                // Run ComicTextDetector locally for box detection
                Timber.d("[ScreenCapture] Online mode: running ComicTextDetector first...")
                val localDetector = ComicTextDetector(context)
                // A detector failure yields no regions and the scan continues. The finally block
                // closes the detector on both the success and the failure path.
                val expandedRegions = try {
                    localDetector.detectTextRegions(bitmap)
                } catch (e: Exception) {
                    Timber.e(e, "[ScreenCapture] ComicTextDetector failed")
                    emptyList()
                } finally {
                    localDetector.close()
                }
                
                // Expand and merge nearby text blocks and bubble outlines into unified comic bubbles
                val mergedRegions = expandedRegions.expandAndMergeBubbleRegions(context, bitmap.width, bitmap.height)

                // Each region is clamped to the bitmap. For example, (-5, 10, 1100, 300) on a
                // 1080-wide bitmap becomes (0, 10, 1080, 300).
                val pendingBoxes = mergedRegions.map { rect ->
                    val safeRect = Rect(
                        max(0, rect.left),
                        max(0, rect.top),
                        min(bitmap.width, rect.right),
                        min(bitmap.height, rect.bottom)
                    )
                    // The pixel two steps up and left of the box is sampled, clamped to the
                    // bitmap, so a box at (0, 0) samples (0, 0) itself. Any exception leaves the
                    // colour at -1.
                    val samplePixelColor = try {
                        // Sample the pixel just outside the top-left corner of the box
                        val samplePtX = (safeRect.left - 2).coerceIn(0, bitmap.width - 1)
                        val samplePtY = (safeRect.top - 2).coerceIn(0, bitmap.height - 1)
                        bitmap.getPixel(samplePtX, samplePtY)
                    } catch (e: Exception) {
                        -1
                    }
                    AITextBlock(
                        "",
                        "",
                        safeRect,
                        backgroundColor = samplePixelColor,
                        id = UUID.randomUUID().toString()
                    )
                }
                // These blocks have empty text and are delivered before OCR runs. The returned
                // blocks are built separately, by mergeOcrLinesToComicBoxes.
                callback?.invoke(pendingBoxes)

                val targetLangCode = localConfig.getLanguageFrom().code
                // Counts as pro when the purchase info lists at least one product.
                val isPro = billingConfig.purchaseInfo.productInfoList.isNotEmpty()

                val isAllowed = remoteConfig.isCloudOcrAllowed(isPro, targetLangCode)
                // Cloud OCR is used only if the configured source language passes, the shot is
                // manual and the page language check passes too. Every other path uses local OCR
                // lines.
                val textLines = if (!isAllowed) {
                    Timber.d("[ScreenCapture] User selected TranslateFrom language ('$targetLangCode') is NOT allowed by Cloud OCR (isPro=$isPro). Directly skipping Cloud Run OCR.")
                    runLocalOcr(bitmap, scanLanguage, context)
                } else if (!isAutoTranslate && !localConfig.isOfflineMode) {
                    Timber.d("[ScreenCapture] User language '$targetLangCode' is allowed. Running local MLKit OCR for page language identification...")
                    // Local OCR runs first so its text can be language-identified and then kept as
                    // the fallback result.
                    val localLines = runLocalOcr(bitmap, scanLanguage, context)
                    val fullText = localLines.joinToString(" ") { it.text }
                    if (fullText.isNotBlank()) {
                        val possibleLangs = identifyPossibleLanguages(fullText)
                        // Unlike the first check, this one uses the languages detected on the
                        // page, which can be ["und"], rather than the configured source language.
                        val isPageLangAllowed = remoteConfig.isCloudOcrAllowed(isPro, possibleLangs)
                        Timber.d("[ScreenCapture] Cloud OCR page language check: detectedLangs=$possibleLangs -> isPageLangAllowed=$isPageLangAllowed")
                        if (isPageLangAllowed) {
                            Timber.d("[ScreenCapture] Manual tap translation & allowed language. Running Cloud Run OCR...")
                            val cloudLines = CloudComicScanner(billingConfig).performOcr(bitmap, scanLanguage, context)
                            // An empty cloud result falls back to the local lines that were
                            // already computed.
                            if (cloudLines.isNotEmpty()) {
                                Timber.d("[ScreenCapture] Cloud Run OCR success, using cloud lines")
                                cloudLines
                            } else {
                                Timber.w("[ScreenCapture] Cloud Run OCR returned empty, falling back to local OCR")
                                localLines
                            }
                        } else {
                            Timber.d("[ScreenCapture] Skipping Cloud Run OCR (page language $possibleLangs not allowed), using local MLKit OCR")
                            localLines
                        }
                    } else {
                        Timber.d("[ScreenCapture] No text detected by local OCR, skipping Cloud Run OCR")
                        localLines
                    }
                } else {
                    Timber.d("[ScreenCapture] Auto mode or offline mode. Using local MLKit OCR.")
                    runLocalOcr(bitmap, scanLanguage, context)
                }

                Timber.d("[ScreenCapture] Merging final OCR lines into comic boxes...")
                // The final blocks come from the merged regions and whichever set of lines was
                // chosen above.
                return LocalComicScanner().mergeOcrLinesToComicBoxes(bitmap, mergedRegions, textLines, scanLanguage)
            }
        }
    }

    /**
     * For each block, the nearest block to the right whose left edge is more than padding past
     * this block's right edge and which shares its rows caps the width. Example: left 100,
     * neighbour left 400, padding 4 gives 400 - 100 - 4 = 296. With no such neighbour, a screen
     * 1080 wide and 4.toPx = 8 give 1080 - 100 - 8 = 972, floored at the block's own width. Each
     * block is compared with every other block.
     */
    private fun calculateMaxWidth(allBlockList: List<AITextBlock>) {
        val currentScreenSize = context.getCurrentScreenSize()
        val padding = 2.toPx(context).toInt()

        allBlockList.forEach { currentBlock ->
            val otherBlocks = allBlockList.filter { it != currentBlock }
            val possibleRectList = mutableListOf<Rect>()
            otherBlocks.forEach { otherBlock ->
                if (currentBlock.rect.right < otherBlock.rect.left - padding) {
                    // only if they are in the same row,
                    // we think of otherBlock is a potential block that limits the width
                    if (currentBlock.rect.isRectTopBottomInAnother(otherBlock.rect)) {
                        possibleRectList.add(otherBlock.rect)
                    }
                }
            }

            if (possibleRectList.size > 0) {
                var minLeft = possibleRectList[0].left
                possibleRectList.forEach {
                    minLeft = min(it.left, minLeft)
                }
                // Every candidate's left edge exceeds this block's right edge plus padding, so
                // this result is always larger than the block's own width.
                currentBlock.maxWidth = minLeft - currentBlock.rect.left - padding
            } else {
                currentBlock.maxWidth =
                    (currentScreenSize.x - currentBlock.rect.left - 4.toPx(context).toInt()).coerceAtLeast(
                        currentBlock.rect.width()
                    )
            }
        }
    }

    /**
     * This mirrors calculateMaxWidth vertically, using blocks below that share columns, but the
     * gap test has no padding.
     */
    private fun calculateMaxHeight(allBlockList: List<AITextBlock>) {
        val currentScreenSize = context.getCurrentScreenSize()

        allBlockList.forEach { currentBlock ->
            val otherBlocks = allBlockList.filter { it != currentBlock }
            val possibleRectList = mutableListOf<Rect>()
            otherBlocks.forEach { otherBlock ->
                if (currentBlock.rect.bottom < otherBlock.rect.top) {
                    // only if they are in the same column,
                    // we think of otherBlock is a potential block that limits the height
                    if (currentBlock.rect.isRectLeftRightInAnother(otherBlock.rect)) {
                        possibleRectList.add(otherBlock.rect)
                    }
                }
            }

            if (possibleRectList.isNotEmpty()) {
                var minTop = possibleRectList[0].top
                possibleRectList.forEach {
                    minTop = min(it.top, minTop)
                }
                // This can come out below the block's own height. Example: top 100, bottom 200,
                // neighbour top 201 and 2.toPx = 4 give 201 - 100 - 4 = 97.
                currentBlock.maxHeight =
                    minTop - currentBlock.rect.top - 2.toPx(context).toInt()
            } else {
                // A screen 2000 tall, top 100 and 4.toPx = 8 give 1892, never less than the block
                // height.
                currentBlock.maxHeight =
                    (currentScreenSize.y - currentBlock.rect.top - 4.toPx(context).toInt()).coerceAtLeast(
                        currentBlock.rect.height()
                    )
            }
        }
    }
}
