package com.gartevia.foundation.ext

/** True when more than half of the non-blank characters are digits. */
fun String.isMainlyNumber(): Boolean {
    val chars = filterNot { it.isWhitespace() }
    if (chars.isEmpty()) return false
    return chars.count { it.isDigit() } * 2 > chars.length
}
