/*
 * Chains crash reporting ahead of the previous handler: each uncaught throwable is sent to
 * TrackingClient first, and only then forwarded to the default handler, if one exists.
 */
package com.renvirix.app

import com.renvirix.tracking.TrackingClient
import kotlinx.coroutines.runBlocking

class UncaughtExceptionHandler(
    private val defaultHandler: Thread.UncaughtExceptionHandler?,
    private val trackingClient: TrackingClient
) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(t: Thread, e: Throwable) {
        // runBlocking holds the crashing thread until trackError returns, so the report is
        // attempted before the default handler runs.
        runBlocking { trackingClient.trackError(t, e) }
        defaultHandler?.uncaughtException(t, e)
    }
}
