/*
 * Holds one app-wide boolean producer, starting at false, which updateFloatStatus sets to the
 * latest requested state.
 */
package com.gartevia.comic.core.floatstatus

import com.gartevia.foundation.core.producer.MutableProducer

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FloatStatusManager @Inject constructor() {

    var floatShowingProducer: MutableProducer<Boolean> = MutableProducer(false, true)

    fun updateFloatStatus(show: Boolean) {
        floatShowingProducer.update(show)
    }
}
