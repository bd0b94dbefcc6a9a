/*
 * Runs on-device ML Kit text recognition on a bitmap and returns each recognized line as an
 * AITextLine. The ML Kit task callbacks are bridged into the suspending performOcr, so the caller
 * waits for either outcome. A failed recognition is logged and yields an empty list instead of an
 * exception.
 */
package com.gartevia.comic.core.scanner

import android.content.Context
import android.graphics.Bitmap
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.chinese.ChineseTextRecognizerOptions
import com.google.mlkit.vision.text.japanese.JapaneseTextRecognizerOptions
import com.google.mlkit.vision.text.korean.KoreanTextRecognizerOptions
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import com.gartevia.comic.data.vo.translate.AITextLine
import com.gartevia.comic.data.vo.translate.ScanLanguage
import com.gartevia.comic.ext.toAITextLine
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber

class LocalComicScanner : BaseComicScanner() {

  override suspend fun performOcr(
    bitmap: Bitmap,
    scanLanguage: ScanLanguage,
    context: Context
  ): List<AITextLine> {
    return suspendCancellableCoroutine { continuation ->
      Timber.d("[LocalComicScanner] Starting MLKit OCR...")

      // A new client is built on each call for the chosen script and is closed in both the success
      // and failure listeners, so no recognizer is kept after one scan.
      val recognizer = when (scanLanguage) {
        ScanLanguage.LATIN -> TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
        ScanLanguage.CHINESE -> TextRecognition.getClient(ChineseTextRecognizerOptions.Builder().build())
        ScanLanguage.JAPANESE -> TextRecognition.getClient(JapaneseTextRecognizerOptions.Builder().build())
        ScanLanguage.KOREAN -> TextRecognition.getClient(KoreanTextRecognizerOptions.Builder().build())
      }

      // Rotation 0 tells ML Kit the bitmap is already upright.
      val image = InputImage.fromBitmap(bitmap, 0)

      recognizer.process(image)
        .addOnSuccessListener { visionText ->
          recognizer.close()
          Timber.d("[LocalComicScanner] MLKit OCR success. Detected ${visionText.textBlocks.size} blocks.")
          // Blocks are flattened into one list of lines, keeping block order and the line order
          // inside each block; blocks of 2 and 3 lines give 5 entries.
          val allLines = mutableListOf<AITextLine>()
          visionText.textBlocks.forEach { block ->
            block.lines.forEach { line ->
              allLines.add(line.toAITextLine())
            }
          }
          continuation.resume(allLines, null)
        }
        .addOnFailureListener { e ->
          recognizer.close()
          Timber.e(e, "[LocalComicScanner] MLKit OCR failed")
          continuation.resume(emptyList(), null)
        }
    }
  }
}
