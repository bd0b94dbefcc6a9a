package com.gartevia.foundation.core.common

/** The outcome of a load: still loading, its data, or the error that stopped it. */
sealed class Result<out R> {
    data class Success<out T>(override val data: T) : Result<T>()
    data class Error(val exception: Throwable) : Result<Nothing>()
    object Loading : Result<Nothing>()

    open val data: R?
        get() = (this as? Success<R>)?.data
}

val Result<*>.succeeded: Boolean
    get() = this is Result.Success

val <T> Result<T>.data: T?
    get() = (this as? Result.Success<T>)?.data
