/*
 * Runs one capture, then hands its outcome to the floating views on the main thread.
 */
package com.gartevia.comic.service

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun FloatService.autoCaptureRequest() {
    val result = captureScreen(true)
    // On a permission failure no blocks are shown and the result view is removed.
    if (result.permissionFailed) {
        withContext(Dispatchers.Main) {
            showPermissionFailedResult()
        }
    } else {
        val blockList = result.textBlockList
        withContext(Dispatchers.Main) {
            setAutoResultBlocks(blockList)
        }
    }
}
