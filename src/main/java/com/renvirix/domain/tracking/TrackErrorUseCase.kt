/*
 * Writes a throwable to the tracking log as an error record that carries the settings context, the
 * last activity name and the log size. The exception is converted together with its cause chain
 * and stack frames.
 */
package com.renvirix.domain.tracking

import com.renvirix.data.model.tracking.TrackingContext
import com.renvirix.data.model.tracking.TrackingError
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.data.source.tracking.TrackingRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import java.util.UUID
import kotlinx.coroutines.flow.first

class TrackErrorUseCase(
    private val trackingRepository: TrackingRepository,
    private val settingsRepository: SettingsRepository
) : BaseUseCase<Unit, TrackErrorUseCase.Params>() {

    override suspend fun run(params: Params): Result<Unit> {
        // One UUID serves as id, transaction, parent and trace id, so each error forms a trace of
        // its own.
        val id = UUID.randomUUID().toString()
        // The log is counted before this error is written, so the count leaves the new entry out.
        val custom = TrackingContext.Custom(
            lastActivity = settingsRepository.getLastActivityName().first(),
            logElementsCount = trackingRepository.getCountOfElementsInLog()
        )
        // The timestamp is milliseconds times 1000, that is, microseconds: 1,234 ms becomes
        // 1,234,000.
        trackingRepository.writeErrorToLog(
            TrackingError(
                id = id,
                transactionId = id,
                parentId = id,
                timestamp = System.currentTimeMillis() * 1000,
                traceId = id,
                context = settingsRepository.trackingContext(custom),
                exception = params.throwable.toTrackingException()
            )
        )
        return Result.Success.Value(Unit)
    }

    /**
     * Errors reach here from the thread's uncaught exception handler, so none was handled.
     */
    private fun Throwable.toTrackingException(): TrackingError.Exception =
        TrackingError.Exception(
            message = message ?: toString(),
            type = javaClass.name,
            handled = false,
            cause = listOfNotNull(cause?.takeIf { it !== this }?.toTrackingException()),
            stacktrace = stackTrace.map {
                // Causes are converted recursively, skipping one that is the throwable itself;
                // fileName may be null and lineNumber negative when they are unknown.
                TrackingError.Exception.StackTraceElement(
                    declaringClass = it.className,
                    methodName = it.methodName,
                    fileName = it.fileName,
                    lineNumber = it.lineNumber
                )
            }
        )

    data class Params(val throwable: Throwable, val thread: Thread)
}
