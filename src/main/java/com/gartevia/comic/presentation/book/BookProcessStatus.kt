/*
 * Stages and error outcomes of processing a book, from idle to finished.
 */
package com.gartevia.comic.presentation.book

enum class BookProcessStatus {
    IDLE,
    UNPACKING,
    CONTENT_ERROR,
    RECOGNIZING,
    TRANSLATING,
    PACKING,
    FINISHED,
    UNKNOWN_ERROR,
    TRANSLATE_ERROR
}
