/*
 * Translates text through the Google Translate web endpoint. translate builds a request URL with
 * getTranslateUrl, sends it through the shared OkHttp client and suspends until an OkHttp callback
 * resumes it with an AITranslation. The URL carries a tk value that calculateToken derives from
 * the text's UTF-8 bytes, mixing them with applyShiftScript and rshift. Subclasses supply only the
 * client query value.
 */
package com.gartevia.comic.core.translate

import com.gartevia.comic.core.network.HttpClient
import com.gartevia.comic.data.vo.translate.AITranslation
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONException
import timber.log.Timber

abstract class GoogleTranslator : IGoogleTranslator {

    /**
     * Read each time a URL is built and placed in the client query parameter.
     */
    abstract val client: String

    private fun getTranslateUrl(targetLan: String, content: String): String {
        // The three %s slots are filled in order with target language, token and query text, and
        // the source language is fixed to auto.
        val TRANSLATE_URL =
            "https://translate.google.com/translate_a/single?client=" + client + "&sl=auto&tl=%s&dt=at&dt=bd&dt=ex&dt=ld&dt=md&dt=qca&dt=rw&dt=rm&dt=ss&dt=t&otf=1&ssel=0&tsel=0&kc=1&tk=%s&q=%s"
        // The token is computed from the raw text, while the q parameter carries its URL-encoded
        // form.
        return try {
            String.format(
                TRANSLATE_URL,
                targetLan,
                calculateToken(content),
                URLEncoder.encode(content, "UTF-8")
            )
        } catch (e: UnsupportedEncodingException) {
            // If UTF-8 is reported unsupported, the text goes into the URL unencoded, with the
            // same token.
            String.format(TRANSLATE_URL, targetLan, calculateToken(content), content)
        }
    }


    /**
     * Network, JSON and other parse failures resume with failed = true and the source text instead
     * of throwing.
     */
    override suspend fun translate(to: String, content: String): AITranslation = suspendCancellableCoroutine { continuation ->
        val httpClient = HttpClient.instance.getOkHttpClient()
        val requestUrl = getTranslateUrl(to, content)
        Timber.d("request url = $requestUrl")

        val request = Request.Builder().url(requestUrl).build()

        // With no OkHttp client, no request is made and the else branch resumes at once with
        // failed = true and the source text.
        if (httpClient != null) {
            // enqueue runs the call off the calling thread, and the coroutine stays suspended
            // until one of the callbacks below resumes it.
            httpClient.newCall(request)
                .enqueue(
                    object : Callback {
                        override fun onFailure(call: Call, exception: IOException) {
                            Timber.d("request failed, exception = $exception")
                            // fail, return the source content
                            continuation.resume(
                                    AITranslation(
                                            origin = content,
                                            failed = true
                                    ),
                                    null
                            )

                        }

                        override fun onResponse(call: Call, response: Response) {
                            if (response.body != null) {
                                // The status code is only logged, so any status is parsed, and a
                                // body that is not the expected array lands in the JSONException
                                // branch.
                                val code = response.code
                                Timber.d("code = $code")

                                // string() reads the whole body and can be consumed only once, so
                                // the same text is both logged and parsed.
                                val body = response.body!!.string()
                                try {
                                    Timber.d("response body = $body")

                                    val jsonArray = JSONArray(body)
                                    // Element 0 of the top-level array holds the segments, and
                                    // each segment is an array whose element 0 is a piece of
                                    // translated text.
                                    val segments = jsonArray.getJSONArray(0)
                                    var result = ""
                                    // Pieces are joined in order, so segments [["Hola
                                    // ",...],["mundo",...]] give "Hola mundo".
                                    for (i in 0 until segments.length()) {
                                        val segment = segments.getJSONArray(i)
                                        val targetValue = segment.getString(0)
                                        // Pieces that read as the text "null" are skipped, so a
                                        // JSON null first element adds nothing to the result.
                                        if (targetValue != null && targetValue != "null") {
                                            result += segments.getJSONArray(i).getString(0)
                                        }
                                    }

                                    Timber.d("result: $result")

                                    continuation.resume(
                                            AITranslation(
                                                    origin = content,
                                                    result = result
                                            ),
                                            null
                                    )

                                } catch (e: JSONException) {
                                    Timber.d("json error:$e")
                                    // fail, return the source content
                                    continuation.resume(
                                            AITranslation(
                                                    origin = content,
                                                    failed = true,
                                                    jsonError = true
                                            ),
                                            null
                                    )

                                } catch (e: Exception) {
                                    // Any other parsing failure also returns the source text, with
                                    // jsonError = false, which separates it from the
                                    // malformed-JSON case.
                                    Timber.d("unknown error:$e")
                                    // fail, return the source content
                                    continuation.resume(
                                            AITranslation(
                                                    origin = content,
                                                    failed = true,
                                                    jsonError = false
                                            ),
                                            null
                                    )

                                }
                            }
                        }
                    })

        } else {
            // fail, return the source content
            continuation.resume(
                    AITranslation(
                            origin = content,
                            failed = true
                    ),
                    null
            )
        }
    }

    /**
     * Google Translate token generator: encodes the text as UTF-8 style bytes and folds them
     * into the "tk" request parameter.
     */
    private fun calculateToken(text: String): String {
        // The text is first turned into UTF-8 byte values by hand, one UTF-16 unit at a time, so
        // the token depends on bytes rather than chars.
        val bytes = ArrayList<Int>()
        var index = 0
        while (index < text.length) {
            val c = charCodeAt(text, index)
            if (c < 128) {
                // Values below 128 stay a single byte, so 'A' adds 65.
                bytes.add(c)
            } else if (c < 2048) {
                // Values below 2048 become two bytes, so 'é' (233) gives 233 shr 6 or 192 = 195
                // and 233 and 63 or 128 = 169.
                bytes.add(c shr 6 or 192)
                bytes.add(c and 63 or 128)
            } else {
                val next = index + 1
                // A high surrogate followed by a low surrogate is merged into one code point and
                // written as four bytes. A surrogate without its partner falls through to the
                // three-byte form.
                if ((c and 64512) == 55296 && next < text.length && (charCodeAt(text, next) and 64512) == 56320) {
                    // surrogate pair handling
                    val codePoint = (c and 1023 shl 10) + 65536 + (charCodeAt(text, next) and 1023)
                    bytes.add(codePoint shr 18 or 240)
                    bytes.add(codePoint shr 12 and 63 or 128)
                    bytes.add(codePoint shr 6 and 63 or 128)
                    bytes.add(codePoint and 63 or 128)
                    // This skips both units of the pair, and continue bypasses the index++ below.
                    index = next + 1
                    continue
                }
                bytes.add(c shr 12 or 224)
                bytes.add(c shr 6 and 63 or 128)
                bytes.add(c and 63 or 128)
            }
            index++
        }

        var hash: Long = 406644
        // Each byte is added to hash and then mixed, so byte order changes the token.
        for (byte in bytes) {
            hash = applyShiftScript(hash + byte.toLong(), "+-a^+6")
        }

        // The final script and xor run once, after every byte has been mixed in.
        hash = applyShiftScript(hash, "+-3^+b+-f") xor 3293161072
        if (hash < 0) {
            // Keeps the low 31 bits and adds 2^31, so hash ends up non-negative before the modulo.
            hash = (hash and 2147483647) + 2147483648
        }

        // Because hash is non-negative here, rem leaves a value from 0 to 999999, which becomes
        // the first part of the token.
        hash = hash.rem(1000000)

        // Token format is "hash.h", where h is hash XORed with the same seed used at the start.
        return "$hash.${(406644L xor hash)}"
    }

    /**
     * Reads script in groups of three characters: op, shift direction, amount. For example "+-a"
     * gives result = (result + (result shl 10)) and 0xFFFFFFFF. Trailing characters that don't
     * fill a group are ignored.
     */
    private fun applyShiftScript(value: Long, script: String): Long {
        var count = 0
        var result = value
        // The loop runs while a full three-character group remains, so "+-a^+6" is read as groups
        // starting at 0 and 3.
        while (count < (script.length - 2)) {
            val amountCode = script[count + 2].code
            // Amount characters from 'a' up map to 10 and above ('a' = 97 - 87 = 10, 'f' = 15),
            // and digits are parsed as their value, so '6' gives 6.
            var shift = if (amountCode >= 'a'.code) amountCode.toLong() - 87 else amountCode.toChar().toString().toInt().toLong()
            val direction = script[count + 1]
            // A '+' direction makes an unsigned right shift through rshift, and any other
            // character shifts left.
            shift = if (direction == '+') rshift(result, shift) else result shl shift.toInt()
            // A '+' operator adds and keeps the low 32 bits, while any other operator xors without
            // masking.
            result = if (script[count] == '+') {
                result + shift and 0xFFFFFFFF
            } else {
                result xor shift
            }

            count += 3
        }

        return result
    }

    // take the UTF-16 unit at index out of the passed in string, as JavaScript's charCodeAt
    private fun charCodeAt(string: String, index: Int): Int {
        return string[index].code
    }

    // right shift of the value read as an unsigned 32-bit number
    private fun rshift(value: Long, n: Long): Long {
        // A negative value gets 2^32 added first, so its 32-bit pattern shifts as unsigned: -1
        // becomes 4294967295, and shr 4 gives 268435455.
        return (if (value < 0) value + 4294967296 else value) shr n.toInt()
    }

}
