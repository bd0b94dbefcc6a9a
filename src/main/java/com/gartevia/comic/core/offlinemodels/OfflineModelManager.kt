/*
 * Tracks ML Kit translation models on the device with two producers, one holding downloaded
 * language codes and one holding codes still downloading. init waits one second on an IO coroutine
 * and then copies the device's downloaded models into the downloaded producer and LocalConfig.
 * downloadModel starts a download and adds the code to the downloading list at once. On success it
 * moves the code to the downloaded list and saves that list; on failure it only removes the code
 * from the downloading list.
 */
package com.gartevia.comic.core.offlinemodels

import com.google.mlkit.common.model.DownloadConditions
import com.google.mlkit.common.model.RemoteModelManager
import com.google.mlkit.nl.translate.TranslateRemoteModel
import com.gartevia.comic.core.config.LocalConfig
import com.gartevia.comic.data.vo.LanguageVO
import com.gartevia.foundation.core.producer.MutableProducer

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import timber.log.Timber

@Singleton
class OfflineModelManager @Inject constructor(
    private val localConfig: LocalConfig
) {
    private val modelManager: RemoteModelManager = RemoteModelManager.getInstance()
    /**
     * Both lists start with no value until init or downloadModel sets one, which is why their
     * readers check for null.
     */
    private val downloadedModelListProducer = MutableProducer<List<String>>()
    private val downloadingModelListProducer = MutableProducer<List<String>>()

    fun getDownloadedModelListProducer(): MutableProducer<List<String>> {
        return downloadedModelListProducer
    }

    fun getDownloadingModelListProducer(): MutableProducer<List<String>> {
        return downloadingModelListProducer
    }

    /**
     * Only prints the stack trace, so an exception thrown in init's coroutine is printed and that
     * coroutine ends.
     */
    private val coroutineExceptionHandler = object :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
        }
    }

    private val scope = CoroutineScope(Dispatchers.IO)

    fun getScope(): CoroutineScope {
        return scope
    }

    fun init() {
        scope.launch(context = Dispatchers.IO + coroutineExceptionHandler) {
            delay(1000)
            //获取已经下载的模型
            modelManager.getDownloadedModels(TranslateRemoteModel::class.java)
                .addOnSuccessListener { models ->
                    for (model in models) {
                        Timber.d("Downloaded model: ${model.language}")
                    }
                    // Replaces the whole list instead of merging it, so it overwrites any codes
                    // that an earlier downloadModel success added.
                    downloadedModelListProducer.update(models.map { it.language })
                    localConfig.setDownloadedModels(models.map { it.language })
                }
        }
    }

    fun downloadModel(languageVO: LanguageVO) {
        var language = languageVO.code
        // zh-TW is mapped to zh, so the model request and both list entries use zh. For example,
        // choosing zh-TW adds "zh" to the downloading list.
        if (language == "zh-TW") {
            language = "zh"
        }
        // Download the model.
        val model = TranslateRemoteModel.Builder(language).build()
        val conditions = DownloadConditions.Builder().build()
        modelManager.download(model, conditions)
            .addOnSuccessListener {
                if (downloadedModelListProducer.getCurrentValue() == null) {
                    downloadedModelListProducer.update(listOf(language))
                } else {
                    downloadedModelListProducer.getCurrentValue()?.let {
                        // plus appends even when the code is already present, so downloading the
                        // same language twice leaves a duplicate entry.
                        downloadedModelListProducer.update(it.plus(language))
                    }
                }

                downloadingModelListProducer.getCurrentValue()?.let {
                    // minus removes only the first matching entry.
                    downloadingModelListProducer.update(it.minus(language))
                }

                localConfig.setDownloadedModels(downloadedModelListProducer.getCurrentValue() ?: listOf())
            }.addOnFailureListener {
                downloadingModelListProducer.getCurrentValue()?.let {
                    downloadingModelListProducer.update(it.minus(language))
                }
            }

        // Runs right after the download is started, so the code is normally in the downloading
        // list before the success or failure listener removes it.
        if (downloadingModelListProducer.getCurrentValue() == null) {
            downloadingModelListProducer.update(listOf(language))
        } else {
            downloadingModelListProducer.getCurrentValue()?.let {
                downloadingModelListProducer.update(it.plus(language))
            }
        }
    }
}
