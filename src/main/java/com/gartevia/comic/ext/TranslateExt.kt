/*
 * Provides helpers for the translation flow. They pull plain strings out of text blocks and
 * language-tagged content, copy translations back onto blocks, and split a combined result on a
 * separator line.
 */
package com.gartevia.comic.ext

import com.gartevia.comic.data.vo.translate.AITextBlock
import com.gartevia.comic.data.vo.translate.AITranslation
import com.gartevia.comic.data.vo.translate.ContentWithLNGCode
import timber.log.Timber

fun List<AITextBlock>.toContentList(): List<String> {
    return map { it.text }
}

/**
 * Each block is changed in place and collected in the same order. A block takes the first
 * translation whose origin equals its text. A block with no match keeps its previous
 * translateText.
 */
fun List<AITextBlock>.fillTranslation(translationList: List<AITranslation>): List<AITextBlock> {
    val list = ArrayList<AITextBlock>()
    forEach { textBlock ->
        val translation = translationList.find { translation ->
            translation.origin == textBlock.text
        }
        translation?.let {
            textBlock.translateText = it.result
        }
        list.add(textBlock)
    }
    return list
}

fun List<ContentWithLNGCode>.toStringList(): List<String> {
    return map { it.content }
}

/**
 * Finds the first line that contains the separator with its newlines removed, then splits on that
 * whole line wrapped in newlines. This still separates results when the separator line carries
 * extra characters. If no line matches, it splits on splitLine as given.
 */
fun String.splitResult(splitLine: String): List<String> {
    val marker = splitLine.replace("\n", "")
    Timber.d("splitLine = $marker")
    val resultLines = split("\n")
    val realSplitLine = resultLines.find { s ->
        Timber.d(s)
        s.contains(marker)
    }
    val real = realSplitLine?.let { "\n$realSplitLine\n" }
    Timber.d("realSplitLine = $realSplitLine")
    return real?.let {
        split(it)
    } ?: split(splitLine)
}
