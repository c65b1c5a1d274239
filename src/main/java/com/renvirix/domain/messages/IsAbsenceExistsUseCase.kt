/*
 * Asks the messages repository whether an absence exists for a message and pupil within a start
 * and end date.
 */
package com.renvirix.domain.messages

import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import java.util.Date

class IsAbsenceExistsUseCase(
    private val messagesRepository: MessagesRepository
) : BaseUseCase<Boolean, IsAbsenceExistsUseCase.Params>() {

    override suspend fun run(params: Params): Result<Boolean> =
        Result.Success.Value(
            messagesRepository.isAbsenceExists(params.messageId, params.pupilId, params.start, params.end)
        )

    /**
     * start and end are sent unchanged; their order is not checked here.
     */
    data class Params(val messageId: String, val pupilId: String, val start: Date, val end: Date)
}
