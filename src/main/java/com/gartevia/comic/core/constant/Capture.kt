/*
 * Holds one shared numeric limit, CAPTURE_SIZE, as a compile-time constant.
 */
package com.gartevia.comic.core.constant

class Capture {
    companion object {
        const val CAPTURE_SIZE = 2000
    }
}
