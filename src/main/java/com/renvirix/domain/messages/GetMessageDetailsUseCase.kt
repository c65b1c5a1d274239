package com.renvirix.domain.messages

import com.renvirix.data.entities.MessagesInfo
import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

/**
 * The message with its details; fetched anew unless the screen reloads it from a cache event, and
 * marked as read when asked.
 */
class GetMessageDetailsUseCase(
    private val messagesRepository: MessagesRepository
) : BaseUseCase<MessagesInfo, GetMessageDetailsUseCase.Params>() {

    override suspend fun run(params: Params): Result<MessagesInfo> {
        val message = messagesRepository.getMessage(params.messageId, force = !params.isFromCacheEvent)
            ?: return Result.Success.Empty
        if (params.requestRead && !message.isRead) messagesRepository.markAsRead(params.messageId)
        return Result.Success.Value(MessagesInfo().apply {
            this.message = message
            recipientsType = message.recipientsType
            isReloadSingleMessage = params.isFromCacheEvent
        })
    }

    data class Params(
        val messageId: String,
        val requestRead: Boolean = false,
        val isFromCacheEvent: Boolean = false
    )
}
