/*
 * Maps an ML Kit recognized text line to an AITextLine, keeping its text and bounding box.
 */
package com.gartevia.comic.ext

import com.google.mlkit.vision.text.Text
import com.gartevia.comic.data.vo.translate.AITextLine

fun Text.Line.toAITextLine(): AITextLine {
    return AITextLine(text, boundingBox)
}
