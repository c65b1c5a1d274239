/*
 * Records an event as a zero-length transaction in the tracking log, tagged with the current
 * settings context.
 */
package com.renvirix.domain.tracking

import com.renvirix.data.model.tracking.TrackingTransaction
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.data.source.tracking.TrackingRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import com.renvirix.tracking.TrackingEvent
import java.util.UUID

/**
 * Writes the event to the log and returns the number of entries the log now holds.
 */
class TrackEventUseCase(
    private val trackingRepository: TrackingRepository,
    private val settingsRepository: SettingsRepository
) : BaseUseCase<Int, TrackEventUseCase.Params>() {

    override suspend fun run(params: Params): Result<Int> {
        // A fresh UUID is id, parent and trace id alike, which makes each event a root trace; the
        // timestamp is in microseconds, milliseconds times 1000.
        val id = UUID.randomUUID().toString()
        trackingRepository.writeTransactionToLog(
            TrackingTransaction(
                id = id,
                name = params.event.eventName,
                timestamp = System.currentTimeMillis() * 1000,
                type = params.event.type,
                parentId = id,
                traceId = id,
                duration = 0f,
                context = settingsRepository.trackingContext()
            )
        )
        // The count is taken after the write, unlike TrackErrorUseCase, which counts before
        // writing.
        return Result.Success.Value(trackingRepository.getCountOfElementsInLog())
    }

    data class Params(val event: TrackingEvent)
}
