/*
 * Sends a half-scale JPEG of a page to the Firebase callable "plus_translate_new", together with
 * the target language and a purchase's sku and token, and suspends until the function answers.
 * Only a purchase whose sku contains "max" is used. The result is an empty list when there are no
 * purchases, no matching purchase, a call failure or a response that cannot be parsed. Returned
 * rectangles are scaled back to full-image coordinates. Each block then takes the background
 * colour of the first local text block it overlaps.
 */
package com.gartevia.comic.core.translate

import android.graphics.Bitmap
import android.graphics.Rect
import android.util.Base64
import com.google.firebase.functions.ktx.functions
import com.google.firebase.ktx.Firebase
import com.gartevia.billing.BillingConfig
import com.gartevia.comic.data.vo.translate.AITextBlock
import com.gartevia.comic.ext.AITextBlockPlus
import com.gartevia.comic.ext.toAITextBlockPlusList
import com.gartevia.comic.ext.toJson
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber
import kotlin.coroutines.resume

class PlusTranslator {

    suspend fun translate(
        billingConfig: BillingConfig,
        bitmap: Bitmap,
        textBlockList: List<AITextBlock>,
        targetLanguage: String,
    ): List<AITextBlockPlus> {
        // The image is encoded before the purchase check, so this work is done even when the call
        // ends with an empty list.
        return suspendCancellableCoroutine { continuation ->
            val base64 = image2Base64(bitmap)
            val textLines = textBlockList.toJson()

            with(billingConfig.purchaseInfo) {

                // Each branch below resumes the continuation exactly once, either here or in one
                // of the task listeners.
                if (productInfoList.isEmpty()) {
                    continuation.resume(emptyList())

                    Timber.d("No purchase found.")
                } else {
                    // find takes the first product in list order, and the substring match accepts
                    // any sku that contains "max".
                    val purchase = productInfoList
                        .find { it.sku.contains("max") }

                    if (purchase == null) {
                        continuation.resume(emptyList())
                        Timber.d("No valid purchase found.")
                    } else {
                        with(purchase) {
                            Timber.d("sku: $sku")

                            Firebase.functions
                                .getHttpsCallable("plus_translate_new")
                                .call(
                                    hashMapOf(
                                        "image_base64" to base64,
                                        "target_language" to targetLanguage,
                                        "sku_id" to sku,
                                        "purchase_token" to purchaseToken
                                    ),
                                )
                                .addOnSuccessListener { result ->
                                    try {
                                        // A response that is not a String makes this cast throw,
                                        // and the catch below then resumes with an empty list.
                                        val json = result.data as String

                                        Timber.d("json: $json")

                                        /**
                                         * 座標是半比例, 先拉大兩倍
                                         */
                                        val textBlockPlusList = json
                                            .toAITextBlockPlusList()
                                            .map { plusText ->
                                                var textBlockPlus = plusText.copy(
                                                    rect = Rect(
                                                        plusText.rect.left * 2,
                                                        plusText.rect.top * 2,
                                                        plusText.rect.right * 2,
                                                        plusText.rect.bottom * 2,
                                                    )
                                                )

                                                // A local block matches if it overlaps strictly,
                                                // since edges that only touch do not count, or if
                                                // either rectangle holds the other's centre. For
                                                // example, a returned (10,10,20,20) doubles to
                                                // (20,20,40,40) and matches a local (30,30,60,60).
                                                // If no block matches, the block keeps the colour it
                                                // came with.
                                                textBlockList.find { Rect.intersects(textBlockPlus.rect, it.rect) ||
                                                        it.rect.contains(textBlockPlus.rect.centerX(), textBlockPlus.rect.centerY()) ||
                                                        textBlockPlus.rect.contains(it.rect.centerX(), it.rect.centerY()) }?.apply {
                                                    // Inside apply the receiver is the matched
                                                    // AITextBlock, so backgroundColor here is the local
                                                    // block's colour, not the returned one's.
                                                    textBlockPlus = textBlockPlus.copy(backgroundColor = backgroundColor)
                                                }

                                                textBlockPlus
                                            }

                                        continuation.resume(textBlockPlusList)
                                    } catch (e: Exception) {
                                        Timber.e(e)

                                        // This catches errors from the cast, the JSON parsing and
                                        // the mapping alike.
                                        continuation.resume(emptyList())
                                    }
                                }
                                .addOnFailureListener { exception ->
                                    Timber.e(exception)

                                    continuation.resume(emptyList())
                                }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Halves each side with integer division, for example 1081x777 becomes 540x388, which is why
 * returned coordinates are doubled. Both sides must be at least 2, or createScaledBitmap gets a
 * zero size. The output is a quality-100 JPEG, and Base64.DEFAULT adds line breaks.
 */
internal fun image2Base64(bitmap: Bitmap): String {
    val scaledBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.width / 2, bitmap.height / 2, true)
    Timber.d("original bitmap size: ${bitmap.width} x ${bitmap.height}")
    Timber.d("scaled bitmap size: ${scaledBitmap.width} x ${scaledBitmap.height}")
    Timber.d("image2Base64")
    return ByteArrayOutputStream().use {
        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
        val byteArray = it.toByteArray()
        // The copy is recycled only after its bytes are taken, and the guard keeps the caller's
        // bitmap usable.
        if (scaledBitmap != bitmap) scaledBitmap.recycle()
        Base64.encodeToString(byteArray, Base64.DEFAULT)
    }
}
