/*
 * Starts FloatService with plain startService, passing the given code in the "start_for" extra.
 */
package com.gartevia.comic.ext

import android.content.Context
import android.content.Intent
import com.gartevia.comic.service.FloatService

fun Context.startFloatServiceFor(startFor: Int) {
    Intent(this, FloatService::class.java).apply {
        putExtra("start_for", startFor)
    }.also {
        startService(it)
    }
}
