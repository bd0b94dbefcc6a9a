package com.gartevia.foundation.ext

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

/**
 * Cuts the centred part of this bitmap that has the aspect ratio of [width] x [height] (the
 * screen, mirrored into a larger square frame, sits there) and scales it to exactly that size.
 * Null when the size is empty.
 */
fun Bitmap.cropAndResize(width: Int, height: Int): Bitmap? {
    if (width <= 0 || height <= 0 || this.width <= 0 || this.height <= 0) return null
    val scale = minOf(this.width.toFloat() / width, this.height.toFloat() / height)
    val cropWidth = (width * scale).toInt().coerceIn(1, this.width)
    val cropHeight = (height * scale).toInt().coerceIn(1, this.height)
    val cropped = Bitmap.createBitmap(
        this, (this.width - cropWidth) / 2, (this.height - cropHeight) / 2, cropWidth, cropHeight
    )
    return Bitmap.createScaledBitmap(cropped, width, height, true)
}

/** Writes [bitmap] to [path], as PNG when the path ends in .png and as JPEG otherwise. */
fun saveToPath(bitmap: Bitmap, path: String): Boolean {
    val format = if (File(path).extension.equals("png", ignoreCase = true)) {
        Bitmap.CompressFormat.PNG
    } else {
        Bitmap.CompressFormat.JPEG
    }
    return FileOutputStream(path).use { bitmap.compress(format, 100, it) }
}
