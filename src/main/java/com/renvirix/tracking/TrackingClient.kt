/*
 * Declares the tracking calls with default bodies that throw UnsupportedOperationException, so an
 * implementation only overrides the calls it supports.
 */
package com.renvirix.tracking

import kotlinx.coroutines.Job

interface TrackingClient {

    suspend fun trackError(thread: Thread, throwable: Throwable) {
        throw UnsupportedOperationException()
    }

    fun trackEvent(event: TrackingEvent) {
        throw UnsupportedOperationException()
    }

    suspend fun blockingTrackEvent(event: TrackingEvent) {
        throw UnsupportedOperationException()
    }

    fun trackLastActivity(name: String): Job {
        throw UnsupportedOperationException()
    }

}
