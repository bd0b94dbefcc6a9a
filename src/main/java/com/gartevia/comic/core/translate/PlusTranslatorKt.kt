package com.gartevia.comic.core.translate

import android.graphics.Bitmap
import android.util.Base64
import java.io.ByteArrayOutputStream
import timber.log.Timber

/**
 * Halves each side by integer division, so 1001x800 becomes 500x400.
 */
internal fun image2Base64(bitmap: Bitmap): String {
    val scaledBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.width / 2, bitmap.height / 2, true)
    Timber.d("original bitmap size: ${bitmap.width} x ${bitmap.height}")
    Timber.d("scaled bitmap size: ${scaledBitmap.width} x ${scaledBitmap.height}")
    Timber.d("image2Base64")
    return ByteArrayOutputStream().use {
        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
        val byteArray = it.toByteArray()
        // createScaledBitmap can return the input itself; only a copy is recycled.
        if (scaledBitmap != bitmap) scaledBitmap.recycle()
        Base64.encodeToString(byteArray, Base64.DEFAULT)
    }
}
