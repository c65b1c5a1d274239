package com.renvirix.domain.messages

import com.renvirix.data.entities.AttachmentFile
import com.renvirix.data.entities.Messages
import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

/**
 * Stores the edited message; the note tells the recipients what changed. Given attachments replace
 * the message's files.
 */
class UpdateMessageUseCase(
    private val messagesRepository: MessagesRepository
) : BaseUseCase<Unit, UpdateMessageUseCase.Params>() {

    override suspend fun run(params: Params): Result<Unit> =
        Result.Success.Value(messagesRepository.updateMessage(params.message, params.note, params.attachments))

    data class Params(val message: Messages, val note: String? = null, val attachments: List<AttachmentFile>? = null)
}
