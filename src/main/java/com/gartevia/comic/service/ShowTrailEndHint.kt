/*
 * Does the same teardown as the permission-failure path, but with the trail-end message.
 */
package com.gartevia.comic.service

import com.gartevia.comic.R
import com.gartevia.comic.widget.floating.FloatAutoResult

/**
 * 自动翻译试用结束
 * 停止自动翻译
 */
fun FloatService.showTrailEndHint(result: FloatAutoResult) {
    floatAutoResult?.dismiss()
    floatAutoResult = null
    floatAutoBall?.pause()
    // The message is read from the given result view's context, not from the service.
    showToast(result.context.getString(R.string.float_auto_translation_trail_end_hint), true)
}
