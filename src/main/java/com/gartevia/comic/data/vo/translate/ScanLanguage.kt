/*
 * Enumerates four language options; ordinals follow declaration order.
 */
package com.gartevia.comic.data.vo.translate

enum class ScanLanguage {
    LATIN, CHINESE, JAPANESE, KOREAN
}
