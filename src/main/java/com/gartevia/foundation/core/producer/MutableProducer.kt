package com.gartevia.foundation.core.producer

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull

/**
 * Holds the latest value and hands it, with every later update, to each collector.
 * With [emitSameValue] an update equal to the current value is handed on again; without it, it is dropped.
 */
class MutableProducer<out T>(initialValue: T? = null, private val emitSameValue: Boolean = false) {

    private val values = MutableSharedFlow<@UnsafeVariance T?>(
        replay = 1, extraBufferCapacity = 64, onBufferOverflow = BufferOverflow.DROP_OLDEST
    ).apply { tryEmit(initialValue) }

    fun getCurrentValue(): T? = values.replayCache.lastOrNull()

    fun update(value: @UnsafeVariance T) {
        values.tryEmit(value)
    }

    /** The values as they come; [emitDefault] also hands on the value held now. No null is handed on. */
    fun asFlow(emitDefault: Boolean): Flow<T & Any> {
        val flow = if (emitDefault) values else values.drop(1)
        return (if (emitSameValue) flow else flow.distinctUntilChanged()).filterNotNull()
    }

    fun toFlow(emitDefault: Boolean): Flow<T & Any> = asFlow(emitDefault)
}
