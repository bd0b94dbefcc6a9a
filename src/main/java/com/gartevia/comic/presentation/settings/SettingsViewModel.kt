/*
 * Keeps the reader's text-wrap and top-to-bottom choices as Compose state seeded from LocalConfig,
 * and writes each change back to LocalConfig so it lasts beyond the view model. It also launches
 * the feedback email.
 */
package com.gartevia.comic.presentation.settings

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.gartevia.comic.core.config.LocalConfig
import javax.inject.Inject
import timber.log.Timber

class SettingsViewModel @Inject constructor(
    private val localConfig: LocalConfig
) :
    ViewModel() {

    /**
     * Seeded once at construction; later changes made to LocalConfig elsewhere are not picked up
     * here.
     */
    var textWrap by mutableStateOf(localConfig.textWrap)
    var textTopBottom by mutableStateOf(localConfig.textTopBottom)

    /**
     * Updates the observable state first so the UI recomposes, then persists the same value.
     */
    fun setWrap(fit: Boolean) {
        textWrap = fit
        localConfig.textWrap = fit
    }

    fun setTopBottom(topBottom: Boolean) {
        textTopBottom = topBottom
        localConfig.textTopBottom = topBottom
    }

    /**
     * 打开邮件应用发送反馈。
     */
    fun feedback(context: Context) {
        val emailSelectorIntent = Intent(Intent.ACTION_SENDTO).apply { data = Uri.parse("mailto:") }
        // ACTION_SEND carries the recipient array, the subject and an empty body, while the mailto
        // selector decides which apps may receive it.
        val intent = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@mail.example"))  // 收件人邮箱
            putExtra(Intent.EXTRA_SUBJECT, "Comic Screen Translate Feedback")           // 主题
            putExtra(Intent.EXTRA_TEXT, "")                                                // 正文内容
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // 授予读取权限
            addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION); // 授予写入权限
            selector = emailSelectorIntent  // 保证只有邮件类应用响应
        }
        // If there is no mail app, the exception is only logged and the user sees nothing.
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Timber.d("ActivityNotFoundException")
        }
    }
}
