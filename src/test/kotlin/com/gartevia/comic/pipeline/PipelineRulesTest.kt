/*
 * Unit-checks the pure steps of the capture pipeline on hand-made rectangles, OCR lines and
 * strings. mdpi makes dp and px equal, so the padding arithmetic can be written out. The steps
 * covered are padding and merging bubble regions, merging two text blocks, grouping OCR lines into
 * comic boxes, splitting a joined translation at a separator line, filling blocks from
 * translations by source text, and storing a Rect as a string. Each test builds its input inline
 * and compares exact results.
 */
package com.gartevia.comic.pipeline

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import com.gartevia.comic.core.scanner.IScanner
import com.gartevia.comic.core.scanner.LocalComicScanner
import com.gartevia.comic.data.vo.translate.AITextBlock
import com.gartevia.comic.data.vo.translate.AITextLine
import com.gartevia.comic.data.vo.translate.AITranslation
import com.gartevia.comic.data.vo.translate.ScanLanguage
import com.gartevia.comic.ext.expandAndMergeBubbleRegions
import com.gartevia.comic.ext.fillTranslation
import com.gartevia.comic.ext.splitResult
import com.gartevia.comic.ext.toRect
import com.gartevia.comic.ext.toStr
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The rules the capture → regions → OCR → translation jobs rest on. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "mdpi") // 1 dp = 1 px
class PipelineRulesTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * A block with one line, which carries the block's own text and rect.
     */
    private fun block(text: String, rect: Rect, lineHeight: Int = 20) =
        AITextBlock(text, rect = rect, lineHeight = lineHeight, textLines = listOf(AITextLine(text, rect)))

    @Test
    fun detectedRegionsArePaddedMergedWhenMostlyOverlappingAndSorted() {
        // Padded, (10,10,100,50) becomes (5,5,105,55) and (20,30,110,70) becomes (15,25,115,75).
        // Their overlap of 90 by 30 is 2700 of each 5000 px area, so they merge into (5,5,115,75).
        // (300,400,380,440) grows to a right edge of 385, which the 375-wide picture clamps to
        // 375. The expected list runs by top edge: 3, 5, 395.
        val regions = listOf(
            Rect(300, 400, 380, 440), // alone, lowest
            Rect(10, 10, 100, 50),
            Rect(20, 30, 110, 70), // overlaps the one above by half once padded
            Rect(200, 8, 260, 30), // beside them, no overlap
        ).expandAndMergeBubbleRegions(context, 375, 500)

        // 5 dp padding, clamped to the picture; the first pair becomes their bounding box.
        assertEquals(listOf(Rect(195, 3, 265, 35), Rect(5, 5, 115, 75), Rect(295, 395, 375, 445)), regions)
    }

    @Test
    fun mergedBlocksJoinLatinLinesWithASpaceAndCjkLinesWithout() {
        // merge is called on an IScanner, so an object whose scan returns nothing is enough here.
        val scanner = object : IScanner {
            override suspend fun scan(bitmap: Bitmap, scanLanguage: ScanLanguage, context: Context, onBoxesDetected: ((List<AITextBlock>) -> Unit)?) = emptyList<AITextBlock>()
        }
        val lower = block("FRIEND", Rect(40, 60, 120, 80), lineHeight = 20)
        val upper = block("HELLO", Rect(50, 30, 110, 52), lineHeight = 22)

        // Though the lower block is passed first, the text reads top to bottom. The rect is the
        // union (40,30,120,80), and the line height kept is 20, not the upper block's 22.
        val latin = scanner.merge(lower, upper, ScanLanguage.LATIN)
        assertEquals("HELLO FRIEND", latin.text)
        assertEquals(Rect(40, 30, 120, 80), latin.rect)
        assertEquals(20, latin.lineHeight)
        assertEquals(listOf("HELLO", "FRIEND"), latin.textLines.map { it.text })

        // Japanese lines join with no space, upper line first.
        assertEquals("こんにちは友達", scanner.merge(block("友達", Rect(0, 40, 20, 60)), block("こんにちは", Rect(0, 10, 20, 30)), ScanLanguage.JAPANESE).text)
    }

    @Test
    fun ocrLinesGroupByRegionAndOtherwiseJoinTheLineAbove() {
        val page = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)
        val lines = listOf(
            AITextLine("FRIEND", Rect(30, 60, 110, 80)),
            AITextLine("HELLO", Rect(30, 30, 100, 50)),
            AITextLine("GOOD", Rect(200, 300, 260, 320)),
            AITextLine("MORNING", Rect(195, 325, 290, 345)),
            AITextLine("FAR", Rect(200, 380, 240, 398)),
            AITextLine(" ", Rect(0, 0, 5, 5)),
        )
        // HELLO and FRIEND lie in region (20,20,150,100) and become one box with that region's
        // rect. The blank line in (0,0,10,10) yields no box. GOOD and MORNING lie in no region;
        // MORNING starts 5 px below GOOD's bottom and joins it as (195,300,290,345). FAR starts 35
        // px below MORNING and stays apart.
        val boxes = LocalComicScanner().mergeOcrLinesToComicBoxes(page, listOf(Rect(20, 20, 150, 100), Rect(0, 0, 10, 10)), lines, ScanLanguage.LATIN)

        assertEquals(listOf("HELLO FRIEND", "GOOD MORNING", "FAR"), boxes.map { it.text })
        assertEquals(Rect(20, 20, 150, 100), boxes[0].rect)
        assertEquals(Rect(195, 300, 290, 345), boxes[1].rect)
    }

    @Test
    fun translatedSegmentsSplitOnTheSeparatorLineEvenWhenTheTranslatorAltersIt() {
        // The second case shows the marker line coming back with spaces and a dot around it and
        // still splitting. The third shows a different separator string working the same way.
        assertEquals(listOf("hola", "el gato negro"), "hola\n723416\nel gato negro".splitResult("\n723416\n"))
        assertEquals(listOf("hola", "el gato", "adiós"), "hola\n 723416 .\nel gato\n 723416 .\nadiós".splitResult("\n723416\n"))
        assertEquals(listOf("salve", "felis"), "salve\nQWERTY\nfelis".splitResult("\nQWERTY\n"))
    }

    @Test
    fun translationsFillOnlyTheBlocksWhoseTextTheyCameFrom() {
        val blocks = listOf(block("HELLO", Rect(0, 0, 10, 10)), block("BYE", Rect(0, 20, 10, 30)))
        // Matching goes by source text: BYE gets ADIÓS, HELLO gets an empty translation, and CAT
        // matches no block, so it adds none.
        val filled = blocks.fillTranslation(listOf(AITranslation("BYE", "ADIÓS"), AITranslation("CAT", "GATO")))

        assertEquals(listOf("HELLO", "BYE"), filled.map { it.text })
        assertEquals(listOf("", "ADIÓS"), filled.map { it.translateText })
    }

    @Test
    fun aStoredRectKeepsItsNegativeEdges() {
        // Negative left and top edges must survive the round trip through toStr and toRect. The
        // second check shows four dash-joined numbers parsing as left, top, right and bottom.
        val partlyOffScreen = Rect(-12, -3, 40, 60)
        assertEquals(partlyOffScreen, partlyOffScreen.toStr().toRect())
        assertEquals(Rect(10, 20, 30, 40), "10-20-30-40".toRect())
    }
}
