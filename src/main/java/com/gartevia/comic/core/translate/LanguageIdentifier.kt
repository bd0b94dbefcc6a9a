/*
 * Detects the language of each string with ML Kit and groups the strings by the detected code.
 * identifyLanguages calls identifyLanguage on one string after another, and each call suspends
 * until the ML Kit task reports success or failure.
 */
package com.gartevia.comic.core.translate

import com.google.mlkit.nl.languageid.LanguageIdentification
import com.gartevia.comic.data.vo.translate.ContentWithLNGCode
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class LanguageIdentifier {
    private suspend fun identifyLanguage(content: String): ContentWithLNGCode = suspendCoroutine { continuation ->
        val client = LanguageIdentification.getClient()
        client.identifyLanguage(content)
                .addOnCompleteListener { client.close() }
                .addOnSuccessListener { languageCode ->
                    continuation.resume(
                            ContentWithLNGCode(
                                    content = content,
                                    code = languageCode
                            )
                    )
                }
                .addOnFailureListener {
                    // Language identification error.
                    continuation.resume(
                            ContentWithLNGCode(
                                    content = content,
                                    code = "und"
                            )
                    )
                }
    }


    // return language code to original content map
    suspend fun identifyLanguages(contentList: List<String>): Map<String, List<ContentWithLNGCode>> {
        // Strings are identified in list order. groupBy keeps first-seen key order and list order
        // within each group, duplicates each get an entry, and an empty list gives an empty map.
        return contentList.map {
            identifyLanguage(it)
        }.groupBy { it.code }
    }
}
