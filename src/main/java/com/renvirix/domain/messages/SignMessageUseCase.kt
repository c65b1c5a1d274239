/*
 * Signs a message without a signature file, sending the attendance stored on the message.
 */
package com.renvirix.domain.messages

import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

/**
 * Signs the message; with needAttendance the attendance chosen on the stored message goes along.
 */
class SignMessageUseCase(
    private val messagesRepository: MessagesRepository
) : BaseUseCase<Unit, SignMessageUseCase.Params>() {

    override suspend fun run(params: Params): Result<Unit> {
        // Attendance is true only when the stored message exists and isAttending is true; a
        // missing message or a null flag gives false.
        val attendance = messagesRepository.getMessagesById(params.messageId)?.isAttending == true
        // null stands where SignSignatureMessageUseCase passes the signature file.
        messagesRepository.signMessage(params.messageId, params.needAttendance, attendance, null)
        return Result.Success.Value(Unit)
    }

    data class Params(
        val messageId: String,
        val needAttendance: Boolean,
        val isFromSuccessfulPaymentScreen: Boolean = false
    )
}
