/*
 * Sends errors, events and last-activity names to domain use cases, and starts log uploads through
 * SendLogUseCase. One upload starts in the injected scope as soon as the client is built. After
 * that, an event whose returned count exceeds MAX_EVENT_COUNT while connectivity status is true
 * starts another upload. trackEvent does this asynchronously and replaces the running upload job,
 * while blockingTrackEvent uploads inline in the caller's coroutine.
 */
package com.renvirix.tracking

import android.content.Context

import com.renvirix.common.extension.getConnectivityStatus
import com.renvirix.domain.model.valueOrNull
import com.renvirix.domain.tracking.SendLogUseCase
import com.renvirix.domain.tracking.TrackErrorUseCase
import com.renvirix.domain.tracking.TrackEventUseCase
import com.renvirix.domain.tracking.TrackLastActivityUseCase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class RealTrackingClient(
    private val trackErrorUseCase: TrackErrorUseCase,
    private val trackEventUseCase: TrackEventUseCase,
    private val trackLastActivityUseCase: TrackLastActivityUseCase,
    private val sendLogUseCase: SendLogUseCase,
    private val context: Context,
    private val scope: CoroutineScope
) : TrackingClient {

    /**
     * Holds the latest asynchronous upload so that the next threshold crossing can cancel it;
     * blockingTrackEvent neither reads nor sets it.
     */
    private var sendLogJob: Job?

    init {
        sendLogJob = scope.launch {
            sendLogUseCase(SendLogUseCase.Params())
        }
    }

    override suspend fun trackError(thread: Thread, throwable: Throwable) {
        trackErrorUseCase(TrackErrorUseCase.Params(throwable = throwable, thread = thread))
    }

    override fun trackEvent(event: TrackingEvent) {
        trackEventUseCase(scope, TrackEventUseCase.Params(event)) { result ->
            result.valueOrNull?.also { eventCount ->
                if (eventCount > MAX_EVENT_COUNT && context.getConnectivityStatus()) {
                    sendLogJob?.cancel()
                    sendLogJob = scope.launch {
                        sendLogUseCase(SendLogUseCase.Params())
                    }
                }
            }
        }
    }

    override suspend fun blockingTrackEvent(event: TrackingEvent) {
        trackEventUseCase(TrackEventUseCase.Params(event)).valueOrNull?.also { eventCount ->
            if (eventCount > MAX_EVENT_COUNT && context.getConnectivityStatus()) {
                sendLogUseCase(SendLogUseCase.Params())
            }
        }
    }

    override fun trackLastActivity(name: String) = scope.launch {
        trackLastActivityUseCase(TrackLastActivityUseCase.Params(name))
    }

    companion object {
        /**
         * The check is strict, so a count of 11 or more starts an upload and exactly 10 does not.
         */
        const val MAX_EVENT_COUNT = 10
    }

}
