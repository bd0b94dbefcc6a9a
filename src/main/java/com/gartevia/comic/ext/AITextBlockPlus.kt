/*
 * Block decoded from the server's JSON array; translation defaults to empty and backgroundColor to
 * -0x1, which is opaque white.
 */
package com.gartevia.comic.ext

import android.graphics.Rect
import kotlinx.serialization.Serializable

@Serializable
data class AITextBlockPlus(
    val text: String,
    val translation: String = "",
    @Serializable(with = RectSerializer::class)
    val rect: Rect,
    // 默认白色
    val backgroundColor: Int = -0x1,
)
