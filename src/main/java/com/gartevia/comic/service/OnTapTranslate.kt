package com.gartevia.comic.service

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun FloatService.onTapTranslate() {
    // Boxes are reported from the capture's IO thread, so they are drawn on Main.
    val result = captureScreen(false) { boxes ->
        scope.launch(Dispatchers.Main) { showShimmeringBoxes(boxes) }
    }
    withContext(Dispatchers.Main) {
        // A shot without a bitmap has no blocks either, so the tap ball comes back through the
        // permission failure path.
        if (result.permissionFailed || result.bitmap == null) {
            tapBallPermissionFailed()
        } else {
            showResult(result.textBlockList, result.bitmap)
        }
    }
}
