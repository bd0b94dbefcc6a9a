/*
 * A plain Exception subtype with no message, cause or fields of its own.
 */
package com.gartevia.comic.data.vo.exception

class EmptyResultException : Exception()
