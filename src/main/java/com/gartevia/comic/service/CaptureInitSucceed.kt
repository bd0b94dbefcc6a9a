/*
 * Starts the shooter from the held projection intent, which must already be set or `!!` throws.
 */
package com.gartevia.comic.service

fun FloatService.captureInitSucceed(): Boolean {
    return shooter.init(this, mediaProjectionIntentHolder.mediaProjectionIntent!!)
}
