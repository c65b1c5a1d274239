/*
 * Signs a message with a saved signature file, after checking that the file exists, and sends the
 * attendance stored on the message.
 */
package com.renvirix.domain.messages

import com.renvirix.data.helpers.FileHelper
import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import java.io.File

/**
 * Signs the message with the signature drawn for it (SaveSignatureUseCase).
 */
class SignSignatureMessageUseCase(
    private val messagesRepository: MessagesRepository,
    private val fileHelper: FileHelper
) : BaseUseCase<Unit, SignSignatureMessageUseCase.Params>() {

    override suspend fun run(params: Params): Result<Unit> {
        // A null path or a missing file throws before the repository is called, so no signing
        // request goes out.
        val signature = fileHelper.getSignatureMessagePath(params.messageId)?.let(::File)
            ?.takeIf { it.exists() }
            ?: throw IllegalStateException("No signature for message ${params.messageId}")
        // Same rule as plain signing: no stored message or a null isAttending gives false.
        val attendance = messagesRepository.getMessagesById(params.messageId)?.isAttending == true
        messagesRepository.signMessage(params.messageId, params.needAttendance, attendance, signature)
        return Result.Success.Value(Unit)
    }

    data class Params(
        val messageId: String,
        val needAttendance: Boolean,
        val isFromSuccessfulPaymentScreen: Boolean = false
    )
}
