/*
 * Reads the attendance choice from the stored message and sends it for that message.
 */
package com.renvirix.domain.messages

import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

/**
 * Sends the attendance chosen on the stored message.
 */
class UpdateAttendanceUseCase(
    private val messagesRepository: MessagesRepository
) : BaseUseCase<Unit, UpdateAttendanceUseCase.Params>() {

    override suspend fun run(params: Params): Result<Unit> {
        // A message that is not stored, or whose isAttending is null or false, sends false.
        val attendance = messagesRepository.getMessagesById(params.messageId)?.isAttending == true
        return Result.Success.Value(messagesRepository.updateAttendance(params.messageId, attendance))
    }

    data class Params(val messageId: String, val isFromSuccessfulPaymentScreen: Boolean = false)
}
