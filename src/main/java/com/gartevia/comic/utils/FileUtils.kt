package com.gartevia.comic.utils

import android.content.ContentValues
import android.content.Context
import android.os.Environment
import android.provider.MediaStore
import java.io.File

object FileUtils {

    /**
     * Absolute paths of all files under dir, sub-folders included, in path order.
     */
    fun listFiles(dir: String): List<String> {
        return File(dir).walkTopDown().filter { it.isFile }.map { it.absolutePath }.sorted().toList()
    }

    /**
     * Copies file into the shared Downloads collection, folder "ComicTranslate", as displayName.
     */
    fun copyFileToDownloads(context: Context, file: File, displayName: String) {
        val resolver = context.contentResolver
        val values = ContentValues().apply {
            put(MediaStore.Downloads.DISPLAY_NAME, displayName)
            put(MediaStore.Downloads.MIME_TYPE, "application/zip")
            put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + "/ComicTranslate")
            put(MediaStore.Downloads.IS_PENDING, 1)
        }
        val uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values) ?: return
        resolver.openOutputStream(uri)?.use { output ->
            file.inputStream().use { it.copyTo(output) }
        }
        values.clear()
        values.put(MediaStore.Downloads.IS_PENDING, 0)
        resolver.update(uri, values, null, null)
    }
}
