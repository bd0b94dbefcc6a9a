/*
 * Translates one string on the device with ML Kit and turns the callback-based task into a
 * suspending call that resumes once with an AITranslation. Targets listed in
 * LanguageConstant.unSupportedLanguage return at once, before any client is built. For other
 * targets a client is created for this call, used for one request and closed when that request
 * completes.
 */
package com.gartevia.comic.core.translate

import com.google.mlkit.nl.translate.TranslateLanguage
import com.google.mlkit.nl.translate.Translation
import com.google.mlkit.nl.translate.TranslatorOptions
import com.gartevia.comic.core.constant.LanguageConstant
import com.gartevia.comic.data.vo.translate.AITranslation
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber

class MLTranslator {

    /**
     * Never throws for a translation failure: unsupported targets and ML Kit errors both return
     * the input text with failed set.
     */
    suspend fun translate(
        from: String,
        to: String,
        content: String,
    ): AITranslation {

        return suspendCancellableCoroutine { continuation ->

            LanguageConstant.unSupportedLanguage.forEach { languageVO ->
                if (languageVO.code == to) {
                    continuation.resume(
                        AITranslation(
                            origin = content,
                            result = content,
                            failed = true,
                        ),
                        null
                    )
                    // The labeled return leaves the whole lambda, not just forEach, so no client
                    // is built and the continuation is not resumed a second time by the listeners
                    // below.
                    return@suspendCancellableCoroutine
                }
            }

            // Every Chinese variant maps to ML Kit's single Chinese code
            val target = if (to.contains("zh")) TranslateLanguage.CHINESE else to

            Timber.d("content:$content")

            // Only the target code is normalised; from is passed unchanged, so the source must
            // already be a code ML Kit accepts.
            val options = TranslatorOptions.Builder()
                .setSourceLanguage(from)
                .setTargetLanguage(target)
                .build()
            val translator = Translation.getClient(options)

            // The complete listener closes the client on success and on failure. The success
            // listener then resumes with the translated text. The failure listener resumes with
            // the input echoed back and failed set.
            translator.translate(content)
                .addOnCompleteListener { translator.close() }
                .addOnSuccessListener { result ->
                    // Translation successful.
                    Timber.d("Translate succeed from $from to $to origin:$content result: $result")
                    continuation.resume(
                        value = AITranslation(
                            origin = content,
                            result = result,
                        ),
                        onCancellation = null
                    )
                }
                .addOnFailureListener { exception ->
                    Timber.d("Translate failed from $from to $to origin:$content")
                    continuation.resume(
                        value = AITranslation(
                            origin = content,
                            result = content,
                            failed = true,
                        ),
                        onCancellation = null
                    )
                }

        }

    }

}
