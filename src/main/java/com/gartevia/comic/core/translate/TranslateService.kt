/*
 * Translates a block of text by trying several back ends in turn and returns the first success as
 * a list of source/translation pairs, one per segment. translate uses on-device translation
 * straight away when offline mode is on and both language models are downloaded. Otherwise it
 * tries the AI, ex and backup translators, each returning null to hand control on, and ends with
 * on-device translation, which never returns null. The three remote paths share googleTranslate,
 * which splits source and result on the same separator and rejects mismatched segment counts.
 */
package com.gartevia.comic.core.translate

import com.gartevia.billing.BillingConfig
import com.gartevia.comic.core.analytics.Analytics
import com.gartevia.comic.core.config.LocalConfig
import com.gartevia.comic.core.constant.Split
import com.gartevia.comic.data.vo.translate.AITranslation
import com.gartevia.comic.data.vo.translate.ContentWithLNGCode
import com.gartevia.comic.ext.splitResult
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import timber.log.Timber

class TranslateService(private val localConfig: LocalConfig, private val billingConfig: BillingConfig) : CoroutineScope {

    /**
     * Each read of coroutineContext builds a new Job, so each launch from this scope gets its own
     * parent job.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + Job()

    suspend fun translate(contentWithLNGCode: ContentWithLNGCode): List<AITranslation>? {
        val from = localConfig.getLanguageFrom().code
        val to = localConfig.getLanguageTo().code

        // The offline path needs both the target and source codes in the downloaded model list;
        // the content's own detected code is not checked here.
        if (localConfig.isOfflineMode && localConfig.getDownloadedModels().contains(to) && localConfig.getDownloadedModels().contains(from)) {
            return mlTranslate(to, contentWithLNGCode)
        }

        // Every fallback below returns null on failure, so this order sets priority: AI, then ex,
        // then backup, then on-device.
        val aiTranslated = aiTranslate(to, contentWithLNGCode)
        if (aiTranslated != null) {
            return aiTranslated
        }

        val exTranslated = exTranslate(to, contentWithLNGCode)
        if (exTranslated != null) {
            return exTranslated
        }

        val backupTranslated = backupTranslate(to, contentWithLNGCode)
        if (backupTranslated != null) {
            return backupTranslated
        }

        return mlTranslate(to, contentWithLNGCode)
    }

    private suspend fun aiTranslate(to: String, contentWithLNGCode: ContentWithLNGCode): List<AITranslation>? {
        if (!billingConfig.billingStatus.isPro) {
            Timber.d("ai translation is pro only, return null")
            return null
        }

        val languageFrom = localConfig.getLanguageFrom().code

        // This declines when the detected content language differs from the configured source, for
        // example a configured "en" with content tagged "fr", leaving the text to the later
        // fallbacks.
        if (languageFrom != contentWithLNGCode.code) {
            return null
        }

        val isAI = localConfig.isAiTranslation

        if (!isAI) {
            Timber.d("not use ai translation, return null")
            return null
        }

        val aiTranslator = AITranslator(billingConfig)

        val translation = googleTranslate(aiTranslator, to, contentWithLNGCode)
        if (translation != null) {
            Timber.d("translated with ai, from = ${contentWithLNGCode.code} to = $to")
            Analytics.logTranslateUseAi()
        }
        return translation
    }

    private suspend fun mlTranslate(to: String, contentWithLNGCode: ContentWithLNGCode): List<AITranslation> {
        Timber.d("translate with ML from = ${contentWithLNGCode.code} to = $to")
        Timber.d(contentWithLNGCode.toString())

        // Segment separator: letters for Latin targets, digits for all others
        val seps = if (to == "la") Split.SPLIT_LINE_LATIN else Split.SPLIT_LINE
        val originList = contentWithLNGCode.content.split(seps)

        // When the language is undetermined, each segment is paired with itself and nothing is
        // translated.
        if (contentWithLNGCode.code == "und") {
            return originList.map { AITranslation(it, it) }
        }

        // A new MLTranslator is made for each segment, and the segments are translated one after
        // another in their original order.
        return originList.map {
            MLTranslator().translate(contentWithLNGCode.code, to, it)
        }
    }

    private suspend fun exTranslate(to: String, contentWithLNGCode: ContentWithLNGCode): List<AITranslation>? {
        val languageFrom = localConfig.getLanguageFrom().code

        if (languageFrom != contentWithLNGCode.code) {
            Timber.d("not use ex translation, return null")
            return null
        }

        val result = googleTranslate(ExTranslator(), to, contentWithLNGCode)
        if (result != null) {
            Timber.d("translated with ex, from = ${contentWithLNGCode.code} to = $to")
        } else {
            Timber.d("translated with ex, from = ${contentWithLNGCode.code} to = $to failed")
        }
        return result
    }

    /**
     * Unlike the other remote paths, this one has no source-language check, so it runs for any
     * detected code.
     */
    private suspend fun backupTranslate(to: String, contentWithLNGCode: ContentWithLNGCode): List<AITranslation>? {
        val result = googleTranslate(BackupTranslator(), to, contentWithLNGCode)
        if (result != null) {
            Timber.d("translated with backup, from = ${contentWithLNGCode.code} to = $to")
        }
        return result
    }

    private suspend fun googleTranslate(googleTranslator: IGoogleTranslator, to: String, contentWithLNGCode: ContentWithLNGCode): List<AITranslation>? {
        val resultList = mutableListOf<AITranslation>()

        // Content already in the configured target language skips the remote call and is paired
        // with itself, so the translator is never asked to translate text into its own language.
        val result = if (contentWithLNGCode.code == localConfig.getLanguageTo().code) {
            AITranslation(contentWithLNGCode.content, contentWithLNGCode.content)
        } else {
            googleTranslator.translate(to, contentWithLNGCode.content)
        }

        if (result.failed) {
            return null
        }

        val seps = if (to == "la") Split.SPLIT_LINE_LATIN else Split.SPLIT_LINE
        val originList = result.origin.split(seps)
        val translatedList = result.result.splitResult(seps)

        // Segments are paired by index, so the counts must match; for example, 3 source segments
        // against 2 translated ones returns null, and the next fallback runs.
        if (originList.size != translatedList.size) {
            Timber.d("originList.size ${originList.size} != translatedList.size ${translatedList.size} return null")
            return null
        }

        originList.forEachIndexed { index, s -> resultList.add(AITranslation(s, translatedList[index])) }
        return resultList
    }
}
