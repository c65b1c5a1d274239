/*
 * Turns instant messages on or off for a message through the messages repository, then reports an
 * empty success.
 */
package com.renvirix.domain.messages

import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class EnableInstantMessagesUseCase(private val messagesRepository: MessagesRepository) :
    BaseUseCase<Unit, EnableInstantMessagesUseCase.Params>() {

    override suspend fun run(params: Params): Result<Unit> {
        messagesRepository.enableInstantMessages(params.messageId, params.enable)
        // Reached only if the repository call returns without throwing.
        return Result.Success.Empty
    }

    data class Params(
        val messageId: String,
        val enable: Boolean,
    )
}
