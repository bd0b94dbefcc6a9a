/*
 * Combines a text orientation and a day or night theme, each an Int that an IntDef limits to two
 * constants, though the constructor itself still accepts any Int.
 */
package com.gartevia.comic.data.vo

import androidx.annotation.IntDef

data class TranslationOption(
    @param:TextOrientation val textOrientation: Int,
    @param:Theme val theme: Int //日，夜模式
) {

    companion object {
        /**
         * 水平翻译
         */
        const val TEXT_ORIENTATION_HORIZONTAL: Int = 0x00

        /**
         * 垂直翻译
         */
        const val TEXT_ORIENTATION_VERTICAL: Int = 0x01

        /**
         * 日间主题
         */
        const val THEME_LIGHT: Int = 0x00

        /**
         * 夜间主题
         */
        const val THEME_DARK: Int = 0x01

        /**
         * Orientation and theme constants reuse the values 0 and 1, so only these lint-checked
         * annotations tell the two kinds apart.
         */
        @Retention(AnnotationRetention.SOURCE)
        @IntDef(TEXT_ORIENTATION_VERTICAL, TEXT_ORIENTATION_HORIZONTAL)
        annotation class TextOrientation

        @Retention(AnnotationRetention.SOURCE)
        @IntDef(THEME_LIGHT, THEME_DARK)
        annotation class Theme
    }

}
