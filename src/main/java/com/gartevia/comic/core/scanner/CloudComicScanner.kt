/*
 * Runs text recognition on a comic page through a remote callable function and maps the returned
 * boxes back onto the page. performOcr halves the bitmap, JPEG-encodes it to Base64 and attaches
 * the scan language. When the billing config holds products, it also attaches the purchase
 * details, then suspends until the call finishes. The JSON reply is parsed into text blocks whose
 * rectangles are rescaled to full-page coordinates and clamped to the page. Call failures and
 * parsing exceptions both resume with an empty list instead of throwing.
 */
package com.gartevia.comic.core.scanner

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.util.Base64
import com.google.firebase.functions.ktx.functions
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.gartevia.billing.BillingConfig
import com.gartevia.comic.data.vo.translate.AITextLine
import com.gartevia.comic.data.vo.translate.ScanLanguage
import com.gartevia.comic.ext.toAITextBlockPlusList
import java.io.ByteArrayOutputStream
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber

/**
 * 云端漫画扫描器（Cloud Run PaddleOCR）
 */
class CloudComicScanner(
    private val billingConfig: BillingConfig? = null
) : BaseComicScanner() {

    override suspend fun performOcr(
        bitmap: Bitmap,
        scanLanguage: ScanLanguage,
        context: Context
    ): List<AITextLine> = suspendCancellableCoroutine { continuation ->
        Timber.d("[CloudComicScanner] Starting Cloud Run OCR...")

        // Halving both sides sends about a quarter of the pixels, and the same factors are undone
        // on the reply.
        val scaleX = 0.5f
        val scaleY = 0.5f
        // coerceAtLeast keeps a 1-pixel side from scaling to 0: 1 * 0.5 = 0.5 truncates to 0, then
        // becomes 1.
        val scaledWidth = (bitmap.width * scaleX).toInt().coerceAtLeast(1)
        val scaledHeight = (bitmap.height * scaleY).toInt().coerceAtLeast(1)
        val scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true)

        val base64Img = bitmapToBase64(scaledBitmap)
        // 缩放图已编码为 Base64，可以回收
        if (scaledBitmap != bitmap) {
            // createScaledBitmap can return the source itself when the size is unchanged, so only
            // a distinct copy is recycled, never the caller's bitmap.
            scaledBitmap.recycle()
        }
        // The when is exhaustive over ScanLanguage, so a new enum value fails to compile here
        // until it is mapped.
        val languageString = when (scanLanguage) {
            ScanLanguage.JAPANESE -> "ja"
            ScanLanguage.CHINESE -> "zh"
            ScanLanguage.KOREAN -> "ko"
            ScanLanguage.LATIN -> "en"
        }

        val data = hashMapOf(
            "image_base64" to base64Img,
            "language" to languageString
        )

        // Send all purchase info (supports multiple subscriptions)
        billingConfig?.purchaseInfo?.let { purchaseInfo ->
            if (purchaseInfo.productInfoList.isNotEmpty()) {
                purchaseInfo.productInfoList.forEach { product ->
                    Timber.d("[CloudComicScanner] sku: ${product.sku}, isSubscription: ${product.isSubscription}")
                }
                // The three comma-joined strings share the product order, so the nth entry of each
                // describes the same purchase.
                val skuIds = purchaseInfo.productInfoList.joinToString(",") { it.sku }
                val purchaseTokens = purchaseInfo.productInfoList.joinToString(",") { it.purchaseToken }
                val isSubscriptions = purchaseInfo.productInfoList.joinToString(",") { it.isSubscription.toString() }

                data["sku_id"] = skuIds
                data["purchase_token"] = purchaseTokens
                data["is_subscription"] = isSubscriptions
            }
        }

        // 调用云函数进行 OCR
        val httpsCallable = Firebase.functions.getHttpsCallable("detect_text_ocr")

        httpsCallable.call(data)
            .addOnSuccessListener { result ->
                try {
                    // result.data 可能是 JSON 字符串，也可能是已解析的对象
                    val resultJson = when (val resData = result.data) {
                        is String -> resData
                        else -> Gson().toJson(resData)
                    }
                    Timber.d("[CloudComicScanner] Cloud Run PaddleOCR JSON response: $resultJson")
                    val blockPlusList = resultJson.toAITextBlockPlusList()
                    // 从缩放图坐标还原到原图坐标的比例
                    val restoreScaleX = bitmap.width.toFloat() / scaledWidth
                    // Example: a 1001x700 page scales to 500x350, which gives restore factors
                    // 1001/500 = 2.002 and 700/350 = 2.0.
                    val restoreScaleY = bitmap.height.toFloat() / scaledHeight

                    val resultList = blockPlusList.map { blockPlus ->
                        // 坐标落在缩放图范围内（容差 20px）时按比例还原，否则视为已是原图坐标
                        val isScaledModel = blockPlus.rect.right <= scaledWidth + 20 && blockPlus.rect.bottom <= scaledHeight + 20
                        // With a 500x350 scaled image, a box ending at right 515 and bottom 340 is
                        // rescaled, while one ending at right 600 is taken as already full-size.
                        val currentRestoreScaleX = if (isScaledModel) restoreScaleX else 1.0f
                        val currentRestoreScaleY = if (isScaledModel) restoreScaleY else 1.0f

                        val rawLeft = (blockPlus.rect.left * currentRestoreScaleX).toInt()
                        val rawTop = (blockPlus.rect.top * currentRestoreScaleY).toInt()
                        val rawRight = (blockPlus.rect.right * currentRestoreScaleX).toInt()
                        val rawBottom = (blockPlus.rect.bottom * currentRestoreScaleY).toInt()

                        // min/max reorders swapped edges before clamping to the page, so the right
                        // edge is never left of the left edge.
                        val safeLeft = minOf(rawLeft, rawRight).coerceIn(0, bitmap.width)
                        val safeRight = maxOf(rawLeft, rawRight).coerceIn(0, bitmap.width)
                        val safeTop = minOf(rawTop, rawBottom).coerceIn(0, bitmap.height)
                        val safeBottom = maxOf(rawTop, rawBottom).coerceIn(0, bitmap.height)

                        // Example: on a 1001-wide page, raw left 1100 and right 1200 both clamp to
                        // 1001, which leaves an empty rect, so the unclamped 1100..1200 box is
                        // used instead.
                        val rect = if (safeRight > safeLeft && safeBottom > safeTop) {
                            Rect(safeLeft, safeTop, safeRight, safeBottom)
                        } else {
                            // 兜底：限制到图片范围后矩形为空时，改用未限制的原始坐标
                            Rect(
                                minOf(rawLeft, rawRight).coerceAtLeast(0),
                                minOf(rawTop, rawBottom).coerceAtLeast(0),
                                maxOf(rawLeft, rawRight),
                                maxOf(rawTop, rawBottom)
                            )
                        }

                        AITextLine(
                            text = blockPlus.text,
                            rect = rect
                        )
                    }
                    continuation.resume(resultList)
                } catch (e: Exception) {
                    Timber.e(e, "[CloudComicScanner] Failed to parse Cloud Run response")
                    continuation.resume(emptyList())
                }
            }
            .addOnFailureListener { e ->
                Timber.e(e, "[CloudComicScanner] Cloud function call failed")
                continuation.resume(emptyList())
            }
    }

    /**
     * Uses JPEG quality 85, and NO_WRAP keeps the Base64 string free of line breaks.
     */
    private fun bitmapToBase64(bitmap: Bitmap): String {
        val byteArrayOutputStream = ByteArrayOutputStream()
        // Compress to JPEG at 85% quality
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, byteArrayOutputStream)
        val byteArray = byteArrayOutputStream.toByteArray()
        return Base64.encodeToString(byteArray, Base64.NO_WRAP)
    }
}
