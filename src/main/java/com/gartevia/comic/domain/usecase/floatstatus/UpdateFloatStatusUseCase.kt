/*
 * Forwards a show or hide flag to the float status manager; this use case adds no checks of its
 * own.
 */
package com.gartevia.comic.domain.usecase.floatstatus

import com.gartevia.comic.core.floatstatus.FloatStatusManager
import javax.inject.Inject

class UpdateFloatStatusUseCase @Inject constructor(private val floatStatusManager: FloatStatusManager) {
    fun updateFloatStatus(show: Boolean) {
        floatStatusManager.updateFloatStatus(show)
    }
}
