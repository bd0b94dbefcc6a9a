/*
 * Called as a function, returns the offline model manager's producer of models still downloading,
 * each entry a String in a list, exposed with a mutable producer type.
 */
package com.gartevia.comic.domain.usecase.offlinemodels

import com.gartevia.comic.core.offlinemodels.OfflineModelManager
import com.gartevia.foundation.core.producer.MutableProducer
import javax.inject.Inject

class GetDownloadingModelUseCase @Inject constructor(private val offlineModelManager: OfflineModelManager) {
    operator fun invoke(): MutableProducer<List<String>> {
        return offlineModelManager.getDownloadingModelListProducer()
    }
}
