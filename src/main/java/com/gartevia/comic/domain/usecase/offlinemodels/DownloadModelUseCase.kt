/*
 * Called as a function, asks the offline model manager to download the model for the given
 * language; nothing is returned about progress or failure.
 */
package com.gartevia.comic.domain.usecase.offlinemodels

import com.gartevia.comic.core.offlinemodels.OfflineModelManager
import com.gartevia.comic.data.vo.LanguageVO
import javax.inject.Inject

class DownloadModelUseCase @Inject constructor(private val offlineModelManager: OfflineModelManager) {
    operator fun invoke(languageVO: LanguageVO) {
        offlineModelManager.downloadModel(languageVO)
    }
}
