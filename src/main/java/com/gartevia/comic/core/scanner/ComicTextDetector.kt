/*
 * Finds text regions in a bitmap with an ONNX detection model and returns them as integer
 * rectangles in the source image's pixel coordinates. The constructor loads the model from assets
 * into one shared session. detectTextRegions fits the image into a 1024x1024 frame and packs its
 * pixels into a planar RGB float tensor. It then runs the session, scores each output proposal,
 * maps kept boxes back by dividing by the fit scale, and thins overlaps with greedy non-maximum
 * suppression. env and session are the shared state; once loading fails or close runs, detection
 * returns an empty list.
 */
package com.gartevia.comic.core.scanner

import ai.onnxruntime.OnnxTensor
import ai.onnxruntime.OrtEnvironment
import ai.onnxruntime.OrtException
import ai.onnxruntime.OrtSession

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.RectF

import java.nio.FloatBuffer

import kotlin.io.readBytes
import kotlin.math.max
import kotlin.math.min

import timber.log.Timber

class ComicTextDetector(private val context: Context) {

    private val modelName = "models/comic_text_detector_int8.onnx"
    private val inputWidth = 1024
    private val inputHeight = 1024
    private val inputChannels = 3
    private val numProposals = 64512
    private val proposalLength = 7
    private val confThreshold = 0.25f
    private val iouThreshold = 0.45f

    private var env: OrtEnvironment? = null
    private var session: OrtSession? = null

    /**
     * Any failure while loading is logged and swallowed, so construction never throws; session
     * then stays null and every detectTextRegions call returns an empty list.
     */
    init {
        try {
            val startInit = System.currentTimeMillis()
            env = OrtEnvironment.getEnvironment()
            val modelBytes = context.assets.open(modelName).use { it.readBytes() }
            val sessionOptions = OrtSession.SessionOptions()
            sessionOptions.setIntraOpNumThreads(4)
            session = env?.createSession(modelBytes, sessionOptions)
            val initTime = System.currentTimeMillis() - startInit
            Timber.i("ComicTextDetector (ONNX Runtime INT8) initialized successfully from $modelName in ${initTime}ms")
        } catch (e: Exception) {
            Timber.e(e, "Failed to load ComicTextDetector ONNX model: $modelName")
        }
    }

    /**
     * The image is drawn at the origin, so mapping boxes back needs only scale; padW and padH are
     * the unfilled right and bottom margins.
     */
    private data class LetterboxInfo(
        val bitmap: Bitmap,
        val scale: Float,
        val padW: Int,
        val padH: Int
    )

    private fun letterbox(bitmap: Bitmap, targetWidth: Int, targetHeight: Int): LetterboxInfo {
        val width = bitmap.width
        val height = bitmap.height
        /**
         * The smaller ratio keeps the aspect ratio and makes the image fit both sides; an 800x1600
         * page gives min(1.28, 0.64) = 0.64, so it becomes 512x1024 with padW 512 and padH 0.
         */
        val scale = min(targetWidth.toFloat() / width.toFloat(), targetHeight.toFloat() / height.toFloat())
        val scaledWidth = (width * scale).toInt()
        val scaledHeight = (height * scale).toInt()

        val scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true)
        val output = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        /**
         * Padding pixels stay black, so they become zeros in the normalized tensor.
         */
        canvas.drawColor(Color.BLACK) // Gray 0

        canvas.drawBitmap(scaledBitmap, 0f, 0f, null)
        // At scale 1 an immutable source comes back as itself, and that bitmap is the caller's.
        if (scaledBitmap != bitmap) scaledBitmap.recycle()
        
        return LetterboxInfo(output, scale, targetWidth - scaledWidth, targetHeight - scaledHeight)
    }

    private data class CandidateBox(val rect: RectF, val score: Float)

    /**
     * Tensor creation runs outside the try block, so an OrtException there reaches the caller;
     * failures during inference are logged and produce an empty list instead.
     */
    @Throws(OrtException::class)
    fun detectTextRegions(bitmap: Bitmap): List<Rect> {
        val environment = env ?: return emptyList()
        val currentSession = session ?: return emptyList()

        val totalStart = System.currentTimeMillis()
        val imgW = bitmap.width
        val imgH = bitmap.height

        val preprocessStart = System.currentTimeMillis()
        // 1. Letterbox resize and compute scale info
        val info = letterbox(bitmap, inputWidth, inputHeight)
        val resized = info.bitmap

        // 2. Preprocess (RGB, Normalize [0.0, 1.0])
        val floatBuffer = FloatArray(inputChannels * inputHeight * inputWidth)
        val intPixels = IntArray(inputWidth * inputHeight)
        /**
         * Each packed ARGB int is read row by row with a stride of inputWidth, so index i is y *
         * 1024 + x.
         */
        resized.getPixels(intPixels, 0, inputWidth, 0, 0, inputWidth, inputHeight)
        
        val area = inputWidth * inputHeight
        /**
         * Channels are stored planar (all R, then all G, then all B) at c * area + i; the pixel
         * 0xFF336699 becomes R 0.2, G 0.4, B 0.6, and alpha is dropped.
         */
        for (i in 0 until area) {
            val pixel = intPixels[i]
            // Channel 0: R
            floatBuffer[i] = ((pixel shr 16) and 0xFF) / 255.0f
            // Channel 1: G
            floatBuffer[area + i] = ((pixel shr 8) and 0xFF) / 255.0f
            // Channel 2: B
            floatBuffer[area * 2 + i] = (pixel and 0xFF) / 255.0f
        }
        /**
         * resized was created by letterbox, not passed in by the caller, so it can be recycled
         * once its pixels are copied.
         */
        resized.recycle()

        // 3. Create Tensor
        val shape = longArrayOf(1, inputChannels.toLong(), inputHeight.toLong(), inputWidth.toLong())
        val inputTensor = OnnxTensor.createTensor(environment, FloatBuffer.wrap(floatBuffer), shape)
        val preprocessTime = System.currentTimeMillis() - preprocessStart

        val rawCandidates = mutableListOf<CandidateBox>()
        var inferenceTime = 0L
        
        try {
            // Both use blocks close the native tensor and the results even when run or parsing
            // throws.
            inputTensor.use { tensor ->
                val inputName = currentSession.inputNames.iterator().next()
                val inferenceStart = System.currentTimeMillis()
                val results = currentSession.run(mapOf(inputName to tensor))
                inferenceTime = System.currentTimeMillis() - inferenceStart
                results.use { result ->
                    val outputTensor = result.iterator().next().value
                    // Each row holds centre x, centre y, width, height, objectness and two class
                    // scores, in 1024x1024 model coordinates.
                    val outputData = outputTensor.value as Array<Array<FloatArray>> // [1, 64512, 7]
                    val batchData = outputData[0]

                    for (i in batchData.indices) {
                        val prop = batchData[i]
                        val cx = prop[0]
                        val cy = prop[1]
                        val pw = prop[2]
                        val ph = prop[3]
                        val objConf = prop[4]
                        val class1 = prop[5]
                        val class2 = prop[6]

                        val classConf = max(class1, class2)
                        // With objectness 0.8 and class scores 0.3 and 0.6, the score is 0.8 * 0.6
                        // = 0.48, above 0.25, so the box is kept.
                        val score = objConf * classConf

                        if (score > confThreshold) {
                            // Dividing by the fit scale returns to source pixels; with scale 0.64,
                            // cx 256 and pw 128 give left (256 - 64) / 0.64 = 300 and right 500.
                            val left = (cx - pw / 2f) / info.scale
                            val top = (cy - ph / 2f) / info.scale
                            val right = (cx + pw / 2f) / info.scale
                            val bottom = (cy + ph / 2f) / info.scale

                            // Clamping keeps boxes inside the source image; a box lying wholly in
                            // the padding collapses to zero width or height and fails the check
                            // below.
                            val finalLeft = left.coerceIn(0f, imgW.toFloat())
                            val finalTop = top.coerceIn(0f, imgH.toFloat())
                            val finalRight = right.coerceIn(0f, imgW.toFloat())
                            val finalBottom = bottom.coerceIn(0f, imgH.toFloat())

                            if (finalRight > finalLeft && finalBottom > finalTop) {
                                rawCandidates.add(CandidateBox(RectF(finalLeft, finalTop, finalRight, finalBottom), score))
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "ONNX Runtime inference failed in ComicTextDetector")
            return emptyList()
        }

        // 4. Apply NMS
        val nmsStart = System.currentTimeMillis()
        val nmsFiltered = nms(rawCandidates, iouThreshold)
        val nmsTime = System.currentTimeMillis() - nmsStart
        
        val totalTime = System.currentTimeMillis() - totalStart
        Timber.i("ComicTextDetector [Timing] Total: ${totalTime}ms (Preprocess: ${preprocessTime}ms, Inference: ${inferenceTime}ms, Postprocess+NMS: ${nmsTime}ms) | Raw candidates: ${rawCandidates.size}, Final boxes: ${nmsFiltered.size}")

        return nmsFiltered
    }

    /**
     * Greedy suppression: the highest-scoring remaining box is kept, and every later box
     * overlapping it by more than iouLimit is dropped. It uses pairwise checks, so the cost grows
     * with the square of the candidate count, and toInt truncates the non-negative float edges
     * down to whole pixels.
     */
    private fun nms(candidates: List<CandidateBox>, iouLimit: Float): List<Rect> {
        val sorted = candidates.sortedByDescending { it.score }
        val active = BooleanArray(sorted.size) { true }
        
        val finalBoxes = mutableListOf<Rect>()
        
        for (i in sorted.indices) {
            if (!active[i]) continue
            val boxA = sorted[i]
            finalBoxes.add(Rect(
                boxA.rect.left.toInt(),
                boxA.rect.top.toInt(),
                boxA.rect.right.toInt(),
                boxA.rect.bottom.toInt()
            ))
            
            for (j in i + 1 until sorted.size) {
                if (!active[j]) continue
                val boxB = sorted[j]
                if (calculateIoU(boxA.rect, boxB.rect) > iouLimit) {
                    active[j] = false
                }
            }
        }
        return finalBoxes
    }

    /**
     * For (0,0,10,10) and (5,0,15,10), the overlap is 50 and the union is 100 + 100 - 50 = 150, so
     * IoU is 0.33, under 0.45, and both boxes survive.
     */
    private fun calculateIoU(a: RectF, b: RectF): Float {
        val xA = max(a.left, b.left)
        val yA = max(a.top, b.top)
        val xB = min(a.right, b.right)
        val yB = min(a.bottom, b.bottom)

        // Boxes that are disjoint or only touch return 0, so they never suppress each other.
        if (xA >= xB || yA >= yB) return 0f

        val interArea = (xB - xA) * (yB - yA)
        val boxAArea = (a.right - a.left) * (a.bottom - a.top)
        val boxBArea = (b.right - b.left) * (b.bottom - b.top)

        val unionArea = boxAArea + boxBArea - interArea
        if (unionArea <= 0f) return 0f
        return interArea / unionArea
    }

    /**
     * The finally block clears both references even if closing throws, so later detection calls
     * return an empty list.
     */
    fun close() {
        try {
            session?.close()
            env?.close()
        } catch (e: Exception) {
            Timber.e(e, "Error closing ONNX Runtime session")
        } finally {
            session = null
            env = null
        }
    }
}
