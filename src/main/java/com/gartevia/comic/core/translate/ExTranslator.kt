/*
 * A GoogleTranslator whose only change is returning "gtx" as client.
 */
package com.gartevia.comic.core.translate

class ExTranslator : GoogleTranslator() {
  override val client: String
    get() = "gtx"
}
