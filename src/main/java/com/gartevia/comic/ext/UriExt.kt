/*
 * Looks up a content Uri's display name through the ContentResolver. It returns null when there is
 * no cursor or no rows, and closes the cursor on every path.
 */
package com.gartevia.comic.ext

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.OpenableColumns

fun Uri.getDisplayName(context: Context): String? {
    val cursor: Cursor? = context.contentResolver.query(
        this, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null
    )

    cursor?.use {
        if (it.moveToFirst()) {
            return it.getString(it.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME))
        }
    }
    return null
}
