/*
 * Chains the save and send use cases, sending only after the save yields a value.
 */
package com.renvirix.domain.messages

import com.renvirix.data.entities.Messages
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

/**
 * Saves the message, then sends it to the recipients.
 */
class SendMessageUseCase(
    private val saveMessageUseCase: SaveMessageUseCase,
    private val sendMessageAfterSaveUseCase: SendMessageAfterSaveUseCase
) : BaseUseCase<Unit, SendMessageUseCase.Params>() {

    override suspend fun run(params: Params): Result<Unit> {
        // Only the message is passed to the save step; attachments and participants keep their
        // empty defaults.
        val saved = saveMessageUseCase(SaveMessageUseCase.Params(params.message))
        // A failure is returned as is; any other non-value result becomes an empty success.
        if (saved !is Result.Success.Value) return saved as? Result.Failure ?: Result.Success.Empty
        // id!! throws if the saved message has no id.
        return sendMessageAfterSaveUseCase(
            SendMessageAfterSaveUseCase.Params(saved.value.id!!, params.recipientIds, params.coSendersIds)
        )
    }

    data class Params(
        val message: Messages,
        val recipientIds: List<String>,
        val coSendersIds: List<String>? = null
    )
}
