package com.gartevia.comic.utils

import com.github.junrar.Junrar
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream
import timber.log.Timber

object ComicUtils {

    /**
     * Unpacks a zip/cbz/cbr or rar book into destDir. A RAR archive is told apart by its "Rar!"
     * signature, whatever its extension; anything else is read as a zip. A broken archive is only
     * logged, so the caller finds no pages in destDir.
     */
    fun unpackBook(bookPath: String, destDir: String) {
        val dest = File(destDir)
        dest.mkdirs()
        try {
            val header = ByteArray(4)
            val read = FileInputStream(bookPath).use { it.read(header) }
            if (read == 4 && String(header, Charsets.ISO_8859_1) == "Rar!") {
                Junrar.extract(File(bookPath), dest)
                return
            }
            ZipInputStream(FileInputStream(bookPath)).use { zip ->
                var entry = zip.nextEntry
                while (entry != null) {
                    val target = File(dest, entry.name)
                    // Entries that would resolve outside destDir (such as "../x") are skipped.
                    if (target.canonicalPath.startsWith(dest.canonicalPath + File.separator)) {
                        if (entry.isDirectory) {
                            target.mkdirs()
                        } else {
                            target.parentFile?.mkdirs()
                            FileOutputStream(target).use { zip.copyTo(it) }
                        }
                    }
                    entry = zip.nextEntry
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "unpackBook failed: $bookPath")
        }
    }

    /**
     * Zips every file under srcDir into destPath, named by their path relative to srcDir.
     */
    fun packBook(srcDir: String, destPath: String) {
        val src = File(srcDir)
        ZipOutputStream(FileOutputStream(destPath)).use { zip ->
            src.walkTopDown().filter { it.isFile }.sortedBy { it.path }.forEach { file ->
                zip.putNextEntry(ZipEntry(file.relativeTo(src).invariantSeparatorsPath))
                file.inputStream().use { it.copyTo(zip) }
                zip.closeEntry()
            }
        }
    }
}
