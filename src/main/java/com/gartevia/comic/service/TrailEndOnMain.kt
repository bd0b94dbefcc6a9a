/*
 * Runs showTrailEndHint on the main thread, so that suspending callers can trigger a teardown that
 * touches views.
 */
package com.gartevia.comic.service

import com.gartevia.comic.widget.floating.FloatAutoResult

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun FloatService.trailEndOnMain(result: FloatAutoResult) {
    withContext(Dispatchers.Main) {
        showTrailEndHint(result)
    }
}
