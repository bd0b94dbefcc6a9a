/*
 * Restores the tap ball and shows the permission-failed toast, leaving auto-mode views alone.
 */
package com.gartevia.comic.service

import com.gartevia.comic.R

fun FloatService.tapBallPermissionFailed() {
    showTapBall()
    showToast(getString(R.string.permission_failed_hint), false)
}
