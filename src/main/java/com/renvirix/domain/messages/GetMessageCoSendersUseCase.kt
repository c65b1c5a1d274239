package com.renvirix.domain.messages

import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

/**
 * The ids of the teachers who send the message together with its owner.
 */
class GetMessageCoSendersUseCase(
    private val messagesRepository: MessagesRepository
) : BaseUseCase<List<String>, GetMessageCoSendersUseCase.Params>() {

    override suspend fun run(params: Params): Result<List<String>> =
        Result.Success.Value(messagesRepository.getMessageCoSenders(params.messageId))

    data class Params(val messageId: String)
}
