/*
 * Asks the messages repository to notify the recipients of a message, by its id alone.
 */
package com.renvirix.domain.messages

import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

/**
 * Reminds the recipients who have not yet answered the message.
 */
class SendMessageReminderUseCase(
    private val messagesRepository: MessagesRepository
) : BaseUseCase<Unit, SendMessageReminderUseCase.Params>() {

    /**
     * Wraps the repository call's return value as the success value.
     */
    override suspend fun run(params: Params): Result<Unit> =
        Result.Success.Value(messagesRepository.notifyMessageRecipients(params.messageId))

    data class Params(val messageId: String)
}
