/*
 * Fetches one conversation from ConversationsRepository by id, passing the force flag through, and
 * converts it with toConversationInfoItem into a ConversationInfo wrapped in a success result.
 */
package com.renvirix.domain.conversations

import com.renvirix.data.model.conversations.ConversationInfo
import com.renvirix.data.model.conversations.toConversationInfoItem
import com.renvirix.data.source.conversations.ConversationsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class GetConversationByIdUseCase(
    private val conversationsRepository: ConversationsRepository
) : BaseUseCase<ConversationInfo, GetConversationByIdUseCase.Params>() {
    override suspend fun run(params: Params): Result<ConversationInfo> {
        val conversation =
            conversationsRepository.getConversationById(params.conversationId, params.force)
        return Result.Success.Value(conversation.toConversationInfoItem())
    }

    /**
     * Unlike the attachment use case's Params, force has no default here, so every caller must
     * state it.
     */
    data class Params(
        val conversationId: String,
        val force: Boolean
    )
}
