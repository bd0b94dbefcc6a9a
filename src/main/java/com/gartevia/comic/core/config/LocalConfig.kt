/*
 * Stores per-install user state in one private SharedPreferences file: feature flags, language
 * choices, counters, the ad-free expiry and a daily book quota. Each accessor reads or writes the
 * preferences directly, and writes go through apply(), so new values show up at once in memory
 * while the disk write finishes later. Several getters also write: the language getters and
 * getAdFreeExpireTime save their default on first read. Methods that take a RemoteConfig use it
 * for defaults and amounts. The daily quota keeps two keys, LAST_DATE and LEFT_COUNT_TODAY, that
 * must be read and written together.
 */
package com.gartevia.comic.core.config

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.gartevia.comic.core.constant.LanguageConstant
import com.gartevia.comic.data.vo.LanguageVO
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Calendar
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

/**
 * Hilt provides one shared instance, so every caller sees the same preferences handle.
 */
@Singleton
class LocalConfig @Inject constructor(
    @ApplicationContext private val context: Context
) {
    /**
     * Lazy, so the file is opened on first use rather than when the class is injected.
     */
    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE)
    }

    // Special offer start time
    var specialOfferStartTime: Long
        get() = prefs.getLong(SPECIAL_OFFER_START_TIME, 0)
        set(value) = prefs.edit().putLong(SPECIAL_OFFER_START_TIME, value).apply()

    // Install time (set only once)
    fun getInstallTime(): Long = prefs.getLong(INSTALL_TIME, 0)
    /**
     * Zero means never set, so only the first call records a time and later calls keep the
     * original install time.
     */
    fun setInstallTime() {
        if (getInstallTime() != 0L) {
            return
        }
        prefs.edit().putLong(INSTALL_TIME, System.currentTimeMillis()).apply()
    }

    var isOfflineMode: Boolean
        get() = prefs.getBoolean(OFFLINE_MODE, false)
        set(value) = prefs.edit().putBoolean(OFFLINE_MODE, value).apply()

    // AI Translation
    var isAiTranslation: Boolean
        get() = prefs.getBoolean(AI_TRANSLATION, false)
        set(value) = prefs.edit().putBoolean(AI_TRANSLATION, value).apply()

    var isAiTranslationMax: Boolean
        get() = prefs.getBoolean(AI_TRANSLATION_MAX, false)
        set(value) = prefs.edit().putBoolean(AI_TRANSLATION_MAX, value).apply()

    // Downloaded models list
    fun getDownloadedModels(): List<String> {
        // The value is the JSON array written by setDownloadedModels; a missing or empty value
        // gives an empty list.
        val json = prefs.getString(DOWNLOADED_MODELS, "")
        if (json.isNullOrEmpty()) return emptyList()
        return Gson().fromJson(json, Array<String>::class.java).toList()
    }

    fun setDownloadedModels(downloadedModels: List<String>) {
        prefs.edit().putString(DOWNLOADED_MODELS, Gson().toJson(downloadedModels)).apply()
    }

    // Ad reward count
    fun addRewardCount(remoteConfig: RemoteConfig) {
        // Overwrites the stored count with adsShowGap instead of adding to it;
        // addRewardCountWhenFailed stores the same value.
        prefs.edit().putInt(ADS_REWARD_COUNT, remoteConfig.adsShowGap()).apply()
    }

    fun addRewardCountWhenFailed(remoteConfig: RemoteConfig) {
        prefs.edit().putInt(ADS_REWARD_COUNT, remoteConfig.adsShowGap()).apply()
    }

    fun getRewardCount(remoteConfig: RemoteConfig): Int {
        // Until a count has been written, adsInitCount is returned without being saved, so changes
        // to that remote value still apply.
        val i =  prefs.getInt(ADS_REWARD_COUNT, remoteConfig.adsInitCount())
        Timber.d("getRewardCount: $i")
        return i
    }

    fun consumeRewardCount(remoteConfig: RemoteConfig) {
        val count = getRewardCount(remoteConfig)
        val newCount = count - 1
        // Clamps at zero: a count of 3 becomes 2, and a count of 0 stays 0 instead of going to -1.
        if (newCount < 0) {
            prefs.edit().putInt(ADS_REWARD_COUNT, 0).apply()
        } else {
            prefs.edit().putInt(ADS_REWARD_COUNT, newCount).apply()
        }
    }

    // Auto hint showed flag
    var autoHintShowed: Boolean
        get() = prefs.getBoolean(AUTO_HINT_SHOWED, false)
        set(value) = prefs.edit().putBoolean(AUTO_HINT_SHOWED, value).apply()

    // Tap hint showed flag
    var tapHintShowed: Boolean
        get() = prefs.getBoolean(TAP_HINT_SHOWED, false)
        set(value) = prefs.edit().putBoolean(TAP_HINT_SHOWED, value).apply()

    // Rate us dialog showed flag
    var rateUsShowed: Boolean
        get() = prefs.getBoolean(RATE_US_SHOWED, false)
        set(value) = prefs.edit().putBoolean(RATE_US_SHOWED, value).apply()

    // Whether to show rate us dialog
    // Should show when: rateUsShowed == false && translateCount >= 1
    fun shouldShowRateUs(): Boolean {
        // Once the flag is set this never returns true again; otherwise at least one recorded
        // translation is needed.
        if (rateUsShowed) return false
        return getTranslateCount() > 0
    }

    // Remaining automatic translation time in milliseconds
    var remainingAutoTranslationTime: Long
        get() = prefs.getLong(REMAINING_AUTO_TRANSLATION_TIME, 300000)
        set(value) = prefs.edit().putLong(REMAINING_AUTO_TRANSLATION_TIME, value).apply()

    // Common languages for From, restricted to OCR languages
    fun getCommonLanguagesFrom(): List<String> {
        // Stored as a comma-joined string by saveCommonLanguagesFrom; null or empty gives the
        // defaults.
        val json = prefs.getString(COMMON_LANGUAGES_FROM, null)
        val ocrLanguageCodes = LanguageConstant.ocrLanguage.map { it.code }.toSet()
        val defaultLanguages = listOf("en", "zh", "ja", "ko", "pt", "es", "vi")
        if (json.isNullOrEmpty()) return defaultLanguages
        // Drops codes that are not OCR languages, so "ja,xx" reads back as ["ja"] when xx is not
        // in that list; if nothing is left, the defaults are returned.
        val list = json.split(",").filter { it in ocrLanguageCodes }
        return if (list.isEmpty()) defaultLanguages else list
    }

    fun saveCommonLanguagesFrom(codes: List<String>) {
        // Saving an empty list stores "", which getCommonLanguagesFrom reads back as the default
        // list.
        prefs.edit().putString(COMMON_LANGUAGES_FROM, codes.joinToString(",")).apply()
    }

    // Common languages for To
    fun getCommonLanguagesTo(): List<String> {
        val json = prefs.getString(COMMON_LANGUAGES_TO, null)
        val defaultLanguages = listOf("en", "zh", "ja", "ko", "pt", "es", "th", "vi")
        if (json.isNullOrEmpty()) return defaultLanguages
        // Unlike the From list, these codes are not filtered against any language list.
        return json.split(",")
    }

    fun saveCommonLanguagesTo(codes: List<String>) {
        prefs.edit().putString(COMMON_LANGUAGES_TO, codes.joinToString(",")).apply()
    }

    fun setLanguageFrom(languageFrom: LanguageVO) {
        val json = Gson().toJson(languageFrom)
        prefs.edit().putString(LANGUAGE_FROM, json).apply()
    }

    fun setLanguageTo(languageTo: LanguageVO) {
        val json = Gson().toJson(languageTo)
        prefs.edit().putString(LANGUAGE_TO, json).apply()
    }

    /**
     * The first read saves Chinese as the default, so later reads take the parse path.
     */
    fun getBookLanguageFrom(): LanguageVO {
        val languageJson = prefs.getString(BOOK_LANGUAGE_FROM, "")
        if (languageJson.isNullOrEmpty()) {
            setBookLanguageFrom(LanguageConstant.Chinese)
            return LanguageConstant.Chinese
        }
        val cachedLanguage = try {
            Gson().fromJson(languageJson, LanguageVO::class.java)
        } catch (e: Exception) {
            null
        }
        // A value that fails to parse, or whose code is not an OCR language, is replaced with
        // Chinese and saved.
        if (cachedLanguage != null && LanguageConstant.ocrLanguage.any { it.code == cachedLanguage.code }) {
            return cachedLanguage
        }
        // Cached language not in OCR list, use default
        setBookLanguageFrom(LanguageConstant.Chinese)
        return LanguageConstant.Chinese
    }

    fun setBookLanguageFrom(languageFrom: LanguageVO) {
        val json = Gson().toJson(languageFrom)
        prefs.edit().putString(BOOK_LANGUAGE_FROM, json).apply()
    }

    /**
     * On first read English is saved and returned; after that the stored JSON is parsed.
     */
    fun getBookLanguageTo(): LanguageVO {
        val languageJson = prefs.getString(BOOK_LANGUAGE_TO, "")
        if (languageJson.isNullOrEmpty()) {
            setBookLanguageTo(LanguageConstant.English)
            return LanguageConstant.English
        }
        return Gson().fromJson(languageJson, LanguageVO::class.java)
    }

    fun setBookLanguageTo(languageTo: LanguageVO) {
        val json = Gson().toJson(languageTo)
        prefs.edit().putString(BOOK_LANGUAGE_TO, json).apply()
    }

    fun getLanguageFrom(): LanguageVO {
        // locales[0] is the primary device locale and decides the default source language.
        val defaultLanguage = context.resources.configuration.locales[0]
        val languageJson = prefs.getString(LANGUAGE_FROM, "")
        // The default source differs from the device language: a Japanese device defaults to
        // English, and any other device defaults to Japanese.
        val fallbackLanguage =
            if (defaultLanguage.language == "ja") LanguageConstant.English else LanguageConstant.Japanese

        if (languageJson.isNullOrEmpty()) {
            setLanguageFrom(fallbackLanguage)
            return fallbackLanguage
        }
        val cachedLanguage = try {
            Gson().fromJson(languageJson, LanguageVO::class.java)
        } catch (e: Exception) {
            null
        }
        // Same check as getBookLanguageFrom: only an OCR-supported cached language is kept, and
        // otherwise the fallback is saved.
        if (cachedLanguage != null && LanguageConstant.ocrLanguage.any { it.code == cachedLanguage.code }) {
            return cachedLanguage
        }
        // Cached language not in OCR list, use default
        setLanguageFrom(fallbackLanguage)
        return fallbackLanguage
    }

    fun getLanguageTo(): LanguageVO {
        val defaultLanguage = context.resources.configuration.locales[0]
        val languageJson = prefs.getString(LANGUAGE_TO, "")

        if (languageJson.isNullOrEmpty()) {
            // The default target is the device language when its code appears in googleLanguage,
            // for example "ko" on a Korean device, and English otherwise.
            val language = LanguageConstant.googleLanguage.firstOrNull {
                it.code == defaultLanguage.language
            } ?: LanguageConstant.English
            setLanguageTo(language)
            return language
        }
        return Gson().fromJson(languageJson, LanguageVO::class.java)
    }

    // Translation count - increment by 1
    fun getTranslateCount(): Int = prefs.getInt(TRANSLATE_COUNT, 0)

    /**
     * Reads the current count and writes it back plus one; the first call stores 1.
     */
    fun addTranslateCount() {
        val currentCount = getTranslateCount()
        prefs.edit().putInt(TRANSLATE_COUNT, currentCount + 1).apply()
    }

    // Get ad-free expire time (millisecond timestamp)
    fun getAdFreeExpireTime(remoteConfig: RemoteConfig): Long {
        // Zero means the expiry was never set up.
        var expireTime = prefs.getLong(AD_FREE_EXPIRE_TIME, 0)

        if (expireTime == 0L) {
            // The first call grants the initial free period from now and saves it; for example, 30
            // minutes gives now + 1,800,000 ms.
            val currentTime = System.currentTimeMillis()
            val initialDuration = remoteConfig.initialAdFreeDurationMinutes() * 60 * 1000L
            expireTime = currentTime + initialDuration
            prefs.edit().putLong(AD_FREE_EXPIRE_TIME, expireTime).apply()
        }

        return expireTime
    }

    // Add ad-free duration (minutes)
    fun addAdFreeDuration(durationMinutes: Int, remoteConfig: RemoteConfig) {
        val currentTime = System.currentTimeMillis()
        // This call may set up the initial expiry first, so a new user's initial period is counted
        // before more time is added.
        val currentExpireTime = getAdFreeExpireTime(remoteConfig)

        // If not expired, add to original expire time; if expired, start from current time
        val baseTime = if (currentExpireTime > currentTime) currentExpireTime else currentTime
        // durationMinutes * 60 is computed as an Int and then widened by 1000L, so 30 gives
        // 1,800,000 ms.
        val additionalDuration = durationMinutes * 60 * 1000L
        val newExpireTime = baseTime + additionalDuration

        prefs.edit().putLong(AD_FREE_EXPIRE_TIME, newExpireTime).apply()
    }

    // Check if ad-free is active
    fun isAdFreeActive(remoteConfig: RemoteConfig): Boolean {
        val currentTime = System.currentTimeMillis()
        val expireTime = getAdFreeExpireTime(remoteConfig)
        // Strictly before the expiry; at the exact expiry instant ad-free is already off.
        return currentTime < expireTime
    }

    // Book daily remaining count
    fun getLeftCountToday(remoteConfig: RemoteConfig): Int {
        val currentTime = System.currentTimeMillis()
        val lastDate = prefs.getLong(LAST_DATE, 0)
        // A stored date from another day, or the never-set 0, means a fresh day, and bookLimit is
        // returned without being saved.
        if (!isSameDay(currentTime, lastDate)) {
            return remoteConfig.bookLimit()
        }
        return prefs.getInt(LEFT_COUNT_TODAY, 0)
    }

    fun decrementLeftCountToday(remoteConfig: RemoteConfig) {
        val currentTime = System.currentTimeMillis()
        val lastDate = prefs.getLong(LAST_DATE, 0)
        // Written before the read below, but getLeftCountToday still sees the old LAST_DATE and
        // returns bookLimit, so the zero is overwritten.
        if (!isSameDay(currentTime, lastDate)) {
            // New day, reset count
            prefs.edit().putInt(LEFT_COUNT_TODAY, 0).apply()
        }

        // With a bookLimit of 5, the first use on a new day stores 4, and the next use that day
        // stores 3; nothing stops the count from going below zero.
        val currentCount = getLeftCountToday(remoteConfig)
        val newCount = currentCount - 1
        prefs.edit().putInt(LEFT_COUNT_TODAY, newCount).apply()
        // Written after the count so the read above still sees the previous date; writing it first
        // would turn a new day into a decrement of the stored 0.
        prefs.edit().putLong(LAST_DATE, currentTime).apply()
    }

    /**
     * Compares year and day of year in the device's default time zone, so the day rolls over at
     * local midnight.
     */
    private fun isSameDay(time1: Long, time2: Long): Boolean {
        val calendar1 = Calendar.getInstance().apply { timeInMillis = time1 }
        val calendar2 = Calendar.getInstance().apply { timeInMillis = time2 }
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) &&
                calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR)
    }

    /**
     * These key strings name the stored values, so renaming one makes values already stored under
     * the old key unreachable.
     */
    companion object {
        const val NAME = "local_config"
        const val SPECIAL_OFFER_START_TIME = "specialOfferStartTime"
        const val INSTALL_TIME = "installTime"
        const val OFFLINE_MODE = "offlineMode"
        const val ADS_REWARD_COUNT = "adsRewardCount"
        const val AI_TRANSLATION = "aiTranslation"
        const val AI_TRANSLATION_MAX = "aiTranslationMax"
        const val DOWNLOADED_MODELS = "downloadedModels"
        const val AUTO_HINT_SHOWED = "autoHintShowed"
        const val TAP_HINT_SHOWED = "tapHintShowed"
        const val REMAINING_AUTO_TRANSLATION_TIME = "remainingAutoTranslationTime"
        const val COMMON_LANGUAGES_FROM = "commonLanguagesFrom"
        const val COMMON_LANGUAGES_TO = "commonLanguagesTo"

        const val BOOK_LANGUAGE_FROM = "bookLanguageFrom"
        const val BOOK_LANGUAGE_TO = "bookLanguageTo"
        const val LANGUAGE_FROM = "languageFrom"
        const val LANGUAGE_TO = "languageTo"
        const val TRANSLATE_COUNT = "translateCount"
        const val RATE_US_SHOWED = "rateUsShowed"
        const val AD_FREE_EXPIRE_TIME = "adFreeExpireTime"
        const val LEFT_COUNT_TODAY = "leftCountToday"
        const val LAST_DATE = "lastDate"
    }
}
