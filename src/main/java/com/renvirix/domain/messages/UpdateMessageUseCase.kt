package com.renvirix.domain.messages

import com.renvirix.data.entities.Messages
import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

/**
 * Stores the edited message; the note tells the recipients what changed.
 */
class UpdateMessageUseCase(
    private val messagesRepository: MessagesRepository
) : BaseUseCase<Unit, UpdateMessageUseCase.Params>() {

    override suspend fun run(params: Params): Result<Unit> =
        Result.Success.Value(messagesRepository.updateMessage(params.message, params.note))

    data class Params(val message: Messages, val note: String? = null)
}
