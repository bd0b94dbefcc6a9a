/*
 * Sends Firebase Analytics events. Each function logs an event with a fixed name from the reward
 * dialog, reward ad, upgrade page or translation group. Only the two failure functions and the
 * source language function pass a parameter bundle, and the rest pass null. Nothing is stored
 * between calls, so the functions can be called in any order. The source language function is the
 * only one that logs two events per call.
 */
package com.gartevia.comic.core.analytics

import android.os.Bundle
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

/**
 * Holds no instance state: every function lives in the companion object, so callers use
 * Analytics.logX() without creating an instance.
 */
class Analytics {

    companion object {

        // 打点看一次 plus
        fun logWatchPlusDemo() {
            Firebase.analytics.logEvent("watch_plus_demo", null)
        }

        // ------------------------------------------------------------------
        // 【Float Dialog】奖励弹窗相关打点
        // ------------------------------------------------------------------

        // 打点：奖励弹窗展示
        fun logFloatDialogRewardShow() {
            Firebase.analytics.logEvent("float_dialog_reward_show", null)
        }

        // 打点：点击升级按钮
        fun logFloatDialogRewardUpgradeClick() {
            Firebase.analytics.logEvent("float_dialog_reward_upgrade_click", null)
        }

        // 打点：点击看广告按钮
        fun logFloatDialogRewardWatchClick() {
            Firebase.analytics.logEvent("float_dialog_reward_watch_click", null)
        }

        // 打点：点击关闭按钮
        fun logFloatDialogRewardCloseClick() {
            Firebase.analytics.logEvent("float_dialog_reward_close_click", null)
        }

        // ------------------------------------------------------------------
        // 【Ads】激励广告状态相关打点
        // ------------------------------------------------------------------

        // 打点：广告加载成功
        fun logAdsRewardLoadSuccess() {
            Firebase.analytics.logEvent("ads_reward_load_success", null)
        }

        // 打点：广告加载失败
        fun logAdsRewardLoadFailed(errorCode: Int, errorMessage: String) {
            // Both ad failure events use the same two keys, error_code as an Int and error_message
            // as a String, so load and show failures carry matching parameters.
            val bundle = Bundle().apply {
                putInt("error_code", errorCode)
                putString("error_message", errorMessage)
            }
            Firebase.analytics.logEvent("ads_reward_load_failed", bundle)
        }

        // 打点：广告开始展示
        fun logAdsRewardShowStart() {
            Firebase.analytics.logEvent("ads_reward_show_start", null)
        }

        // 打点：广告展示成功
        fun logAdsRewardShowSuccess() {
            Firebase.analytics.logEvent("ads_reward_show_success", null)
        }

        // 打点：广告展示失败
        fun logAdsRewardShowFailed(errorCode: Int, errorMessage: String) {
            val bundle = Bundle().apply {
                putInt("error_code", errorCode)
                putString("error_message", errorMessage)
            }
            Firebase.analytics.logEvent("ads_reward_show_failed", bundle)
        }

        // ------------------------------------------------------------------
        // 【Upgrade Dialog】升级页面打点
        // ------------------------------------------------------------------

        // 打点：升级页面展示
        fun logUpgradePageShow() {
            Firebase.analytics.logEvent("upgrade_page_show", null)
        }

        // ------------------------------------------------------------------
        // 【Translate】翻译相关打点
        // ------------------------------------------------------------------

        // 打点：使用 AI 翻译
        fun logTranslateUseAi() {
            Firebase.analytics.logEvent("translate_use_ai", null)
        }

        // 打点：使用 AI Max 翻译
        fun logTranslateUseAiMax() {
            Firebase.analytics.logEvent("translate_use_ai_max", null)
        }

        // 打点：记录源语言
        fun logTranslateFromLanguage(languageName: String) {
            val bundle = Bundle().apply {
                putString("language_name", languageName)
            }
            // This event keeps the raw language name as a parameter, so the original spelling is
            // still recorded even though the second event's name is rewritten.
            Firebase.analytics.logEvent("translate_from_language", bundle)

            // 动态事件名称：将 "Simplified Chinese" 转换为 "translate_from_simplified_chinese"
            val eventName = "translate_from_" + languageName
                .lowercase()
                .replace(Regex("[^a-z0-9_]"), "_")
                .take(30) // 语言部分截断为最多 30 个字符

            // In eventName, method calls bind tighter than +, so only the language part is cleaned
            // and cut to 30 characters and the prefix is always kept. Any character outside a-z,
            // 0-9 and underscore becomes an underscore, so Français gives translate_from_fran_ais,
            // and an empty name gives just translate_from_.
            Firebase.analytics.logEvent(eventName, null)
        }
    }
}
