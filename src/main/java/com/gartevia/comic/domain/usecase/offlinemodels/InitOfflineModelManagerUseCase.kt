/*
 * Called as a function, runs the offline model manager's init step; callers choose when to invoke
 * it.
 */
package com.gartevia.comic.domain.usecase.offlinemodels

import com.gartevia.comic.core.offlinemodels.OfflineModelManager
import javax.inject.Inject

class InitOfflineModelManagerUseCase @Inject constructor(private val offlineModelManager: OfflineModelManager) {
    operator fun invoke() {
        offlineModelManager.init()
    }
}
