/*
 * Serializable text-and-rect pair written by toJson, with Rect encoded through RectSerializer.
 */
package com.gartevia.comic.ext

import android.graphics.Rect
import kotlinx.serialization.Serializable

@Serializable
data class AITextBlockJsonDto(
    val text: String,
    @Serializable(with = RectSerializer::class)
    val rect: Rect
)
