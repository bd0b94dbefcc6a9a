/*
 * Tears down auto mode after a capture permission failure.
 */
package com.gartevia.comic.service

import com.gartevia.comic.R

fun FloatService.showPermissionFailedResult() {
    floatAutoResult?.dismiss()
    // Clearing the reference turns later setAutoResultBlocks calls into no-ops.
    floatAutoResult = null
    floatAutoBall?.pause()
    showToast(getString(R.string.permission_failed_hint), false)
}
