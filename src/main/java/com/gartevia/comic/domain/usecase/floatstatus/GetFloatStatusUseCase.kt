/*
 * Returns the float status manager's floatShowingProducer as a mutable producer, so callers reach
 * the same Boolean showing state the manager holds.
 */
package com.gartevia.comic.domain.usecase.floatstatus

import com.gartevia.comic.core.floatstatus.FloatStatusManager
import com.gartevia.foundation.core.producer.MutableProducer
import javax.inject.Inject

class GetFloatStatusUseCase @Inject constructor(private val floatStatusManager: FloatStatusManager) {
    fun getFloatStatus(): MutableProducer<Boolean> {
        return floatStatusManager.floatShowingProducer
    }
}
