/*
 * Marks a remote config fetch as idle, running, succeeded or failed.
 */
package com.gartevia.foundation.vo

enum class RemoteConfigFetchStatus {
    IDLE, FETCHING, SUCCEED, FAILED
}
