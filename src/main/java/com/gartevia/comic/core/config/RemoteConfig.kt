/*
 * Wraps Firebase Remote Config for the app. init() applies fetch settings and bundled defaults,
 * then fetches and activates remote values, reporting progress through status. Each getter reads
 * the active value for a fixed key on every call, so its result can change once activation
 * finishes; until then it returns the bundled default. specialOffer() and getCloudOcrRules() parse
 * JSON strings with Gson and fall back to null or a default CloudOcrRules on empty or unparseable
 * input. isCloudOcrAllowed() checks the chosen tier's language list from those rules.
 */
package com.gartevia.comic.core.config

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.google.gson.Gson
import com.gartevia.comic.R
import com.gartevia.comic.data.vo.SpecialOffer
import com.gartevia.foundation.core.producer.MutableProducer
import com.gartevia.foundation.vo.RemoteConfigFetchStatus
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class RemoteConfig @Inject constructor() {

    /**
     * Starts at IDLE, becomes FETCHING when init() runs, and ends at SUCCEED or FAILED from the
     * completion listener. Observers can wait on it before trusting fetched values.
     */
    val status = MutableProducer(RemoteConfigFetchStatus.IDLE)

    private val remoteConfig = Firebase.remoteConfig

    fun init() {
        val config = remoteConfigSettings {
            // Fetches within an hour of the last successful fetch are served from the cached
            // values instead of contacting the server.
            minimumFetchIntervalInSeconds = 3600
        }
        remoteConfig.setConfigSettingsAsync(config)
        remoteConfig.setDefaultsAsync(R.xml.remote_config_default)
        status.update(RemoteConfigFetchStatus.FETCHING)
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener {
                // On failure, values activated earlier or the bundled defaults stay in effect, so
                // the getters keep working.
                if (it.isSuccessful) {
                    status.update(RemoteConfigFetchStatus.SUCCEED)
                    Timber.d("RemoteConfig fetchAndActivate succeed")
                } else {
                    status.update(RemoteConfigFetchStatus.FAILED)
                    Timber.d("RemoteConfig fetchAndActivate failed")
                }
            }
    }

    fun skuProMonthly(): String = remoteConfig.getString(SKU_PRO_MONTHLY)

    fun skuProYearly(): String = remoteConfig.getString(SKU_PRO_YEARLY)

    fun skuProLifelong(): String = remoteConfig.getString(SKU_PRO_LIFELONG)

    fun skuProLifelongOriginal(): String = remoteConfig.getString(SKU_PRO_LIFELONG_ORIGINAL)

    fun skuProMaxWeekly(): String = remoteConfig.getString(SKU_PRO_MAX_WEEKLY)

    fun skuProMaxYearly(): String = remoteConfig.getString(SKU_PRO_MAX_YEARLY)

    /**
     * The Long is narrowed with toInt, which keeps only the low 32 bits of any value outside Int
     * range. The other numeric getters below narrow the same way.
     */
    fun adsRewardCount() = remoteConfig.getLong(ADS_REWARD_COUNT).toInt()

    fun adsRewardCountWhenFailed() = remoteConfig.getLong(ADS_REWARD_COUNT_WHEN_FAILED).toInt()

    fun adsRewardUnit(): String = remoteConfig.getString(ADS_REWARD_UNIT)

    fun adsHomeUnit(): String = remoteConfig.getString(ADS_HOME_UNIT)

    fun adsTranslateStartUnit(): String = remoteConfig.getString(ADS_TRANSLATE_START_UNIT)

    fun adsTranslateRewardUnit(): String = remoteConfig.getString(ADS_TRANSLATE_REWARD_UNIT)

    fun adsBookRewardUnit(): String = remoteConfig.getString(ADS_BOOK_REWARD_UNIT)

    fun adsBookHomeUnit(): String = remoteConfig.getString(ADS_BOOK_HOME_UNIT)

    fun goodRateLimit(): Int = remoteConfig.getLong(GOOD_RATE_LIMIT).toInt()

    fun adsInitCount() = remoteConfig.getLong(ADS_INIT_COUNT).toInt()

    fun adsShowGap() = remoteConfig.getLong(ADS_SHOW_GAP).toInt()

    /**
     * apply logs the value and returns that same Int unchanged.
     */
    fun bookLimit() = remoteConfig.getLong(BOOK_LIMIT).toInt().apply {
        Timber.d("bookLimit = ${this}")
    }

    fun initialAdFreeDurationMinutes(): Int =
        remoteConfig.getLong(INITIAL_AD_FREE_DURATION_MINUTES).toInt()

    fun rewardAdFreeDurationMinutes(): Int =
        remoteConfig.getLong(REWARD_AD_FREE_DURATION_MINUTES).toInt()

    fun failedAdFreeDurationMinutes(): Int =
        remoteConfig.getLong(FAILED_AD_FREE_DURATION_MINUTES).toInt()

    fun adsAppOpenUnit(): String {
        return remoteConfig.getString(ADS_APP_OPEN_UNIT)
    }

    /**
     * Is special offer enable
     */
    fun specialOfferEnable(): Boolean {
        return remoteConfig.getBoolean(SPECIAL_OFFER_ENABLE)
    }

    /**
     * Fetch special offer
     */
    fun specialOffer(): SpecialOffer? {
        val json = remoteConfig.getString(SPECIAL_OFFER)
        Timber.d("SpecialOffer: $json")
        // An empty string means neither the fetched config nor the defaults hold a value, so null
        // is returned without parsing.
        if (json.isEmpty()) return null
        return try {
            // Malformed JSON or a shape mismatch throws here; the catch logs it and maps it to
            // null.
            Gson().fromJson(json, SpecialOffer::class.java)
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    /**
     * Remote Config key names used by the getters above. A getter and its key must stay paired, or
     * it silently reads another parameter's value.
     */
    companion object {
        // Product SKU
        const val SKU_PRO_MONTHLY = "_200_sku_monthly"
        const val SKU_PRO_YEARLY = "_200_sku_yearly"
        const val SKU_PRO_LIFELONG = "_200_sku_lifelong"
        const val SKU_PRO_LIFELONG_ORIGINAL = "_208_sku_pro_lifelong_original"
        const val SKU_PRO_MAX_WEEKLY = "_208_sku_max_weekly"
        const val SKU_PRO_MAX_YEARLY = "_208_sku_max_yearly"

        // Ads Unit
        const val ADS_REWARD_COUNT = "_200_ads_reward_count"
        const val ADS_REWARD_COUNT_WHEN_FAILED = "_200_ads_reward_count_when_failed"
        const val ADS_REWARD_UNIT = "_200_ads_reward_unit"
        const val ADS_HOME_UNIT = "_202_ads_home_unit"
        const val ADS_TRANSLATE_START_UNIT = "_203_ads_translate_start_unit"
        const val ADS_TRANSLATE_REWARD_UNIT = "_210_ads_translate_reward_unit"
        const val ADS_BOOK_REWARD_UNIT = "_206_ads_book_reward_unit"
        const val ADS_BOOK_HOME_UNIT = "_206_ads_book_home_unit"
        const val ADS_APP_OPEN_UNIT = "_210_ads_app_open_unit"

        const val GOOD_RATE_LIMIT = "_203_good_rate_limit"
        const val ADS_INIT_COUNT = "_203_ads_init_count"
        const val ADS_SHOW_GAP = "_203_ads_show_gap"
        const val BOOK_LIMIT = "_206_book_limit"

        // Ad-Free Session Duration
        const val INITIAL_AD_FREE_DURATION_MINUTES = "_210_initial_ad_free_duration_minutes"
        const val REWARD_AD_FREE_DURATION_MINUTES = "_210_reward_ad_free_duration_minutes"
        const val FAILED_AD_FREE_DURATION_MINUTES = "_210_failed_ad_free_duration_minutes"

        // Special Offer
        const val SPECIAL_OFFER_ENABLE = "_208_special_offer_enable"
        const val SPECIAL_OFFER = "_208_special_offer"

        // Cloud OCR Rules
        const val CLOUD_OCR_RULES = "cloud_ocr_rules"
    }

    /**
     * Fetch Cloud OCR rules from Remote Config and parse them.
     */
    fun getCloudOcrRules(): CloudOcrRules {
        val json = remoteConfig.getString(CLOUD_OCR_RULES)
        // No rules configured, so every field takes its CloudOcrRules default.
        if (json.isEmpty()) return CloudOcrRules()
        
        return try {
            // Parsing into an untyped Map yields Boolean for JSON booleans and List for arrays.
            // The literal JSON null makes fromJson return null, and the resulting
            // NullPointerException from !! is caught below.
            val map: Map<*, *> = Gson().fromJson(json, Map::class.java)!!
            // Each field falls back separately when missing or of another type: both enabled flags
            // to true, pro languages to "*", free languages to "ja". List entries are stringified,
            // trimmed and lowercased; a string is split on commas, so " JA, ko " becomes ["ja",
            // "ko"].
            CloudOcrRules(
                proUserEnabled = (map["pro_user_enabled"] as? Boolean) ?: true,
                proUserAllowedLanguages = when (val langs = map["pro_user_allowed_languages"]) {
                    is List<*> -> langs.map { it.toString().trim().lowercase() }
                    is String -> langs.split(",").map { it.trim().lowercase() }
                    else -> listOf("*")
                },
                freeUserEnabled = (map["free_user_enabled"] as? Boolean) ?: true,
                freeUserAllowedLanguages = when (val langs = map["free_user_allowed_languages"]) {
                    is List<*> -> langs.map { it.toString().trim().lowercase() }
                    is String -> langs.split(",").map { it.trim().lowercase() }
                    else -> listOf("ja")
                }
            )
        } catch (e: Exception) {
            // Any parse failure discards the whole JSON, not just the bad field, and returns full
            // defaults.
            Timber.e(e, "[RemoteConfig] Failed to parse cloud_ocr_rules JSON")
            CloudOcrRules()
        }
    }

    /**
     * Strictly evaluate if any of the provided source languages are allowed to use Cloud OCR.
     * If the list is empty, it is only allowed when "*" is in the allowed languages.
     */
    fun isCloudOcrAllowed(isPro: Boolean, languages: List<String>): Boolean {
        // Rules are re-read and re-parsed on every call, so a newly activated config takes effect
        // at once.
        val rules = getCloudOcrRules()
        
        val isEnabled: Boolean
        val allowedLangs: List<String>
        
        if (isPro) {
            isEnabled = rules.proUserEnabled
            allowedLangs = rules.proUserAllowedLanguages
        } else {
            isEnabled = rules.freeUserEnabled
            allowedLangs = rules.freeUserAllowedLanguages
        }
        
        // A disabled tier is rejected before any language is considered, even when its list
        // contains "*".
        if (!isEnabled) return false
        
        // If "*" is in list, it's allowed for all
        if (allowedLangs.contains("*")) return true
        
        // If languages list is empty, return false (strict behavior), 
        // but if a language is present, check if it's in the allowedLangs list.
        return languages.any { lang -> allowedLangs.contains(lang.trim().lowercase()) }
    }
    
    /**
     * Single-language form. For example, a free user asking for " JA " against the fallback list
     * ["ja"] gets true after trimming and lowercasing.
     */
    fun isCloudOcrAllowed(isPro: Boolean, language: String): Boolean {
        return isCloudOcrAllowed(isPro, listOf(language))
    }
}
