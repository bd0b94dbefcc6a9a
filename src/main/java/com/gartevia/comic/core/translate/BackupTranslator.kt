/*
 * A GoogleTranslator whose only change is returning "webapp" as client.
 */
package com.gartevia.comic.core.translate

class BackupTranslator : GoogleTranslator() {
    override val client: String
        get() = "webapp"
}
