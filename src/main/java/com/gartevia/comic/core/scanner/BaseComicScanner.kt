package com.gartevia.comic.core.scanner

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import com.gartevia.comic.data.vo.translate.AITextBlock
import com.gartevia.comic.data.vo.translate.AITextLine
import com.gartevia.comic.data.vo.translate.ScanLanguage
import com.gartevia.comic.ext.isRectLeftRightInAnother
import java.util.UUID

/**
 * An OCR engine gives text lines; the scanner groups them into comic boxes: the lines inside one
 * detected region make one box, and lines outside every region join the box right above them in
 * the same column.
 */
abstract class BaseComicScanner : IScanner {

    abstract suspend fun performOcr(
        bitmap: Bitmap,
        scanLanguage: ScanLanguage,
        context: Context
    ): List<AITextLine>

    /**
     * With no detected regions, the boxes come from the OCR lines alone. They are handed to
     * onBoxesDetected as pending boxes (empty text, their own ids), as the online scan does.
     */
    override suspend fun scan(
        bitmap: Bitmap,
        scanLanguage: ScanLanguage,
        context: Context,
        onBoxesDetected: ((List<AITextBlock>) -> Unit)?
    ): List<AITextBlock> {
        val blocks = mergeOcrLinesToComicBoxes(bitmap, emptyList(), performOcr(bitmap, scanLanguage, context), scanLanguage)
        onBoxesDetected?.invoke(blocks.map {
            AITextBlock("", "", Rect(it.rect), backgroundColor = it.backgroundColor, id = UUID.randomUUID().toString())
        })
        return blocks
    }

    fun mergeOcrLinesToComicBoxes(
        bitmap: Bitmap,
        regions: List<Rect>,
        lines: List<AITextLine>,
        scanLanguage: ScanLanguage
    ): List<AITextBlock> {
        val regionBlocks = arrayOfNulls<AITextBlock>(regions.size)
        val freeBlocks = mutableListOf<AITextBlock>()
        // Lines without a box or text cannot be placed. Top to bottom, each line joins the first
        // region holding its centre, or else the free block right above it.
        lines.filter { it.rect != null && it.text.isNotBlank() }
            .sortedBy { it.rect!!.top }
            .map { lineBlock(bitmap, it) }
            .forEach { line ->
                val index = regions.indexOfFirst { it.contains(line.rect.centerX(), line.rect.centerY()) }
                if (index >= 0) {
                    regionBlocks[index] = regionBlocks[index]?.let { merge(it, line, scanLanguage) } ?: line
                } else {
                    val above = freeBlocks.indexOfLast {
                        it.rect.isRectLeftRightInAnother(line.rect) && line.rect.top - it.rect.bottom <= it.lineHeight
                    }
                    if (above >= 0) freeBlocks[above] = merge(freeBlocks[above], line, scanLanguage) else freeBlocks.add(line)
                }
            }
        // A region's box covers the whole region and every line in it; regions without text are
        // dropped.
        return regionBlocks.mapIndexedNotNull { index, block ->
            block?.copy(rect = Rect(regions[index]).apply { union(block.rect) })
        } + freeBlocks
    }

    private fun lineBlock(bitmap: Bitmap, line: AITextLine): AITextBlock {
        val rect = Rect(line.rect)
        return AITextBlock(
            text = line.text,
            rect = rect,
            id = UUID.randomUUID().toString(),
            lineHeight = rect.height(),
            // The pixel just outside the top-left corner of the line
            backgroundColor = bitmap.getPixel(
                (rect.left - 2).coerceIn(0, bitmap.width - 1),
                (rect.top - 2).coerceIn(0, bitmap.height - 1)
            ),
            textLines = listOf(line)
        )
    }
}
