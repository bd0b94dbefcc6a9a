/*
 * Translates text through the Firebase callable function "translate" and sends the user's purchase
 * details with each request. translate suspends until the call settles. On success it returns the
 * translated text. When there are no purchases, the call fails or the reply cannot be parsed, it
 * returns the original content marked failed.
 */
package com.gartevia.comic.core.translate

import com.google.firebase.functions.ktx.functions
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gartevia.billing.BillingConfig
import com.gartevia.comic.core.constant.LanguageConstant
import com.gartevia.comic.core.constant.Split
import com.gartevia.comic.data.vo.AITranslationResult
import com.gartevia.comic.data.vo.translate.AITranslation
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber

class AITranslator(
  private val billingConfig: BillingConfig
) : IGoogleTranslator {

  override suspend fun translate(
    to: String,
    content: String
  ): AITranslation {
    return suspendCancellableCoroutine { continuation ->
      val splitter = if (to == "la") {
        Split.SPLIT_LINE_LATIN
      } else {
        Split.SPLIT_LINE
      }

      // first throws if no googleLanguage entry has this code, so to must be a listed code.
      val targetLanguage = LanguageConstant.googleLanguage.first { it.code == to }

      val info = billingConfig.purchaseInfo
      // With no purchases the function is never called and the content comes back marked failed.
      if (info.productInfoList.isEmpty()) {
        continuation.resume(AITranslation(content, failed = true), null)
        return@suspendCancellableCoroutine
      }

      for (productInfo in info.productInfoList) {
        Timber.d("sku: ${productInfo.sku}")
        Timber.d("isSubscription: ${productInfo.isSubscription}")
      }

      // Purchase fields become parallel comma-separated strings in list order; two products give
      // sku "a,b" and is_subscription "true,false".
      val sku = info.productInfoList.joinToString(","){ it.sku }
      val token = info.productInfoList.joinToString(","){ it.purchaseToken }
      val isSubscription = info.productInfoList.joinToString(","){ it.isSubscription.toString() }

      Firebase.functions
        .getHttpsCallable("translate")
        .call(
          hashMapOf(
            "target" to targetLanguage.name,
            "text" to content,
            "splitter" to splitter,
            "sku_id" to sku,
            "purchase_token" to token,
            "is_subscription" to isSubscription
          )
        ).addOnSuccessListener {
          try {
            // The reply data must be a JSON string holding a list of AITranslationResult; a
            // non-string or malformed reply falls into the catch below.
            val json = it.data as String
            Timber.d("json: $json")
            val results = Gson().fromJson<List<AITranslationResult>>(
              json,
              object : TypeToken<List<AITranslationResult>>() {}.type
            )
            // Translations are rejoined with the splitter, so results r1, r2, r3 become r1,
            // splitter, r2, splitter, r3.
            val text = results.joinToString(separator = splitter) { it.translation }
            continuation.resume(
              AITranslation(
                origin = content,
                result = text
              ),
              null
            )
          } catch (e: Exception) {
            Timber.e(e)
            continuation.resume(
              AITranslation(
                origin = content,
                failed = true
              ),
              null
            )
          }
        }.addOnFailureListener {
          continuation.resume(
            AITranslation(
              origin = content,
              failed = true
            ),
            null
          )
        }
    }
  }
}
