/*
 * Declares two separator strings, each a token wrapped in newline characters.
 */
package com.gartevia.comic.core.constant

class Split {
    companion object {
        const val SPLIT_LINE = "\n723416\n"
        const val SPLIT_LINE_LATIN = "\nQWERTY\n"
    }
}
