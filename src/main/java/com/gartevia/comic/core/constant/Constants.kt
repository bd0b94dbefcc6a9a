/*
 * Keeps one app-wide string, PRIVACY_URL, as a compile-time constant value.
 */
package com.gartevia.comic.core.constant

class Constants {
    companion object {
        const val PRIVACY_URL = "https://privacy.example/policy"
    }
}
