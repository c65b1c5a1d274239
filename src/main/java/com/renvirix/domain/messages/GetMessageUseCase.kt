/*
 * Loads one message by id, optionally syncing it first, and reports an empty success when none is
 * found.
 */
package com.renvirix.domain.messages

import com.renvirix.data.entities.Messages
import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class GetMessageUseCase(
    private val messagesRepository: MessagesRepository
) : BaseUseCase<Messages, GetMessageUseCase.Params>() {

    override suspend fun run(params: Params): Result<Messages> {
        // withSync is passed as the second argument, the one GetMessageDetailsUseCase names force.
        val message = messagesRepository.getMessage(params.messageId, params.withSync)
            ?: return Result.Success.Empty
        return Result.Success.Value(message)
    }

    data class Params(val messageId: String, val withSync: Boolean = false)
}
