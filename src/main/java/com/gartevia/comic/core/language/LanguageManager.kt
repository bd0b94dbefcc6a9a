/*
 * Keeps four language choices as MutableProducers: a global from/to pair and a book-reading
 * from/to pair, each seeded from LocalConfig when the singleton is built. Each update method
 * writes LocalConfig before updating the producer, so a later construction reads back the same
 * choice. Only a change to the book source language is also sent to Analytics.
 */
package com.gartevia.comic.core.language

import com.gartevia.comic.core.analytics.Analytics
import com.gartevia.comic.core.config.LocalConfig
import com.gartevia.comic.data.vo.LanguageVO
import com.gartevia.foundation.core.producer.MutableProducer

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LanguageManager @Inject constructor(
    private val localConfig: LocalConfig
) {

    /**
     * 全局默认
     */
    private var fromLanguage =  MutableProducer<LanguageVO>(localConfig.getLanguageFrom())
    private var toLanguage =  MutableProducer<LanguageVO>(localConfig.getLanguageTo())

    /**
     * 书籍阅读
     */
    private var bookFromLanguage =  MutableProducer<LanguageVO>(localConfig.getBookLanguageFrom())
    private var bookToLanguage =  MutableProducer<LanguageVO>(localConfig.getBookLanguageTo())

    fun updateFromLanguage(languageVO: LanguageVO) {
        localConfig.setLanguageFrom(languageVO)
        fromLanguage.update(languageVO)
    }

    fun updateToLanguage(languageVO: LanguageVO) {
        localConfig.setLanguageTo(languageVO)
        toLanguage.update(languageVO)
    }

    /**
     * The getters hand out the same producer held in the field, not a copy of its value.
     */
    fun getCurrentFromLanguage(): MutableProducer<LanguageVO> {
        return fromLanguage
    }

    fun getCurrentToLanguage(): MutableProducer<LanguageVO> {
        return toLanguage
    }

    fun updateBookFromLanguage(languageVO: LanguageVO) {
        localConfig.setBookLanguageFrom(languageVO)
        bookFromLanguage.update(languageVO)

        // Logs the language name, not its code, and only for the book source side.
        Analytics.logTranslateFromLanguage(languageVO.name)
    }

    fun updateBookToLanguage(languageVO: LanguageVO) {
        localConfig.setBookLanguageTo(languageVO)
        bookToLanguage.update(languageVO)
    }

    fun getCurrentBookFromLanguage(): MutableProducer<LanguageVO> {
        return bookFromLanguage
    }

    fun getCurrentBookToLanguage(): MutableProducer<LanguageVO> {
        return bookToLanguage
    }
}
