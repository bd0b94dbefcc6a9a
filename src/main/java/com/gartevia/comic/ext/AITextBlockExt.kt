/*
 * Converts text blocks to and from JSON and merges overlapping blocks. Encoding goes through
 * AITextBlockJsonDto, and decoding yields AITextBlockPlus, where translation and backgroundColor
 * take their defaults when absent. Decoding never throws: a body that does not start with '[' or
 * fails to parse is logged and gives an empty list. Merging works on a sorted copy and repeats
 * until no pair of blocks passes hasMajorOverlap at 0.5f.
 */
package com.gartevia.comic.ext

import android.graphics.Rect
import com.gartevia.comic.data.vo.translate.AITextBlock
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import timber.log.Timber
import kotlin.math.max
import kotlin.math.min

// 序列化
fun List<AITextBlock>.toJson(): String {
    // Only text and rect are written; the other block fields are dropped.
    val dtoList = this.map { AITextBlockJsonDto(it.text, it.rect) }
    return Json.encodeToString(dtoList)
}

fun String.toAITextBlockPlusList(): List<AITextBlockPlus> {
    // 非数组响应视为服务端错误，直接返回空列表
    val trimmed = this.trim()
    if (!trimmed.startsWith("[")) {
        Timber.e("[AITextBlockExt] Server returned error/non-array response: $trimmed")
        return emptyList()
    }
    return try {
        // The default Json configuration is used, so unknown keys or a missing text or rect throw
        // and land in the catch.
        Json.decodeFromString<List<AITextBlockPlus>>(trimmed)
    } catch (e: Exception) {
        Timber.e(e, "[AITextBlockExt] Failed to decode JSON response: $trimmed")
        emptyList()
    }
}

fun List<AITextBlock>.mergeOverlappingBlocks(): List<AITextBlock> {
    if (this.size <= 1) return this

    // Merged blocks keep the id and backgroundColor of the block that sorts earlier, by top and
    // then by left.
    val mergedList = this.sortedWith(compareBy({ it.rect.top }, { it.rect.left })).toMutableList()

    var hasMerged = true
    while (hasMerged) {
        hasMerged = false

        for (i in 0 until mergedList.size - 1) {
            for (j in i + 1 until mergedList.size) {
                val blockA = mergedList[i]
                val blockB = mergedList[j]

                if (blockA.rect.hasMajorOverlap(blockB.rect, 0.5f)) {
                    val newLeft = min(blockA.rect.left, blockB.rect.left)
                    val newTop = min(blockA.rect.top, blockB.rect.top)
                    val newRight = max(blockA.rect.right, blockB.rect.right)
                    val newBottom = max(blockA.rect.bottom, blockB.rect.bottom)
                    val mergedRect = Rect(newLeft, newTop, newRight, newBottom)

                    val textA = blockA.text.trim()
                    val textB = blockB.text.trim()
                    // The newline goes in only when both sides have text, so "A " merged with ""
                    // gives "A".
                    val separator = if (textA.isNotEmpty() && textB.isNotEmpty()) "\n" else ""
                    val mergedText = textA + separator + textB

                    val translateTextA = blockA.translateText.trim()
                    val translateTextB = blockB.translateText.trim()
                    val separatorTrans = if (translateTextA.isNotEmpty() && translateTextB.isNotEmpty()) "\n" else ""
                    val mergedTranslateText = translateTextA + separatorTrans + translateTextB

                    val newBlock = AITextBlock(
                        text = mergedText,
                        translateText = mergedTranslateText,
                        rect = mergedRect,
                        id = blockA.id,
                        backgroundColor = blockA.backgroundColor
                    )

                    mergedList[i] = newBlock
                    // j is always above i, so index i still holds the new block after the removal;
                    // each merge shrinks the list by one, which ends the loop.
                    mergedList.removeAt(j)

                    hasMerged = true
                    // Rescan from the start, because the grown rect may now overlap blocks already
                    // passed.
                    break
                }
            }
            if (hasMerged) break
        }
    }

    return mergedList
}
