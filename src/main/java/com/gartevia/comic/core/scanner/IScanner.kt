package com.gartevia.comic.core.scanner

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect

import com.gartevia.comic.data.vo.translate.AITextBlock
import com.gartevia.comic.data.vo.translate.AITextLine
import com.gartevia.comic.data.vo.translate.ScanLanguage

import java.util.UUID

import timber.log.Timber

interface IScanner {
    suspend fun scan(
        bitmap: Bitmap,
        scanLanguage: ScanLanguage,
        context: Context,
        onBoxesDetected: ((List<AITextBlock>) -> Unit)? = null
    ): List<AITextBlock>


    fun merge(
        first: AITextBlock,
        second: AITextBlock,
        scanLanguage: ScanLanguage
    ): AITextBlock {
        // On equal tops, second becomes topBlock and first becomes bottomBlock, so the two are
        // always distinct.
        val topBlock = if (first.rect.top < second.rect.top) first else second
        val bottomBlock = if (first.rect.top >= second.rect.top) first else second
        // The smaller of the two line heights is kept.
        val lineHeight = minOf(first.lineHeight,second.lineHeight)
        val mergedText = when (scanLanguage) {
            ScanLanguage.LATIN -> {
                // Latin text needs a space between lines
                "${topBlock.text} ${bottomBlock.text}"
            }
            
            else -> {
                // CJK (Japanese, Chinese, Korean) and others usually don't use spaces between lines
                "${topBlock.text}${bottomBlock.text}"
            }
        }

        // The horizontal extent is the union of both blocks. Vertically it runs from topBlock's
        // top to bottomBlock's bottom.
        val newRect = Rect(
            topBlock.rect.left.coerceAtMost(bottomBlock.rect.left),
            topBlock.rect.top,
            topBlock.rect.right.coerceAtLeast(bottomBlock.rect.right),
            bottomBlock.rect.bottom
        )

        // Merge textLines by combining both lists, top block first
        val mergedTextLines = mutableListOf<AITextLine>().apply {
            addAll(topBlock.textLines)
            addAll(bottomBlock.textLines)
        }
        for(textLine in mergedTextLines) {
            Timber.d("line: ${textLine.text}")
        }

        // The result is a new block with a fresh id and an empty translation. Its background is
        // taken from topBlock.
        return AITextBlock(
            text = mergedText,
            translateText = "",
            rect = newRect,
            id = UUID.randomUUID().toString(),
            lineHeight = lineHeight,
            backgroundColor = topBlock.backgroundColor,
            textLines = mergedTextLines
        )
    }
}
