/*
 * Asks the messages repository to translate a message by id and returns the translated message;
 * the target language is not passed from here.
 */
package com.renvirix.domain.messages

import com.renvirix.data.entities.Messages
import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

/**
 * The message translated into the user's language.
 */
class GetTranslatedMessageUseCase(
    private val messagesRepository: MessagesRepository
) : BaseUseCase<Messages, GetTranslatedMessageUseCase.Params>() {

    override suspend fun run(params: Params): Result<Messages> =
        Result.Success.Value(messagesRepository.translateMessage(params.messageId))

    /**
     * Only the message id is needed.
     */
    data class Params(val messageId: String)
}
