/*
 * Sends the mute flag for one conversation, scoped by organization id, and throws a
 * RemoteFacadeException when the server rejects it.
 */
package com.renvirix.data.source.conversations.remote

import com.renvirix.data.entities.MuteBody
import com.renvirix.data.facades.RemoteFacadeException

// Mutes or unmutes a conversation.
internal suspend fun ConversationsRemoteDataSource.changeIsConversationMuted(
    organizationId: String,
    mute: Boolean,
    conversationId: String
) {
    val body = MuteBody(organizationId, mute)
    val response = conversationsService
        .changeIsConversationMuted(
            conversationId,
            body
        )
    // The response body is never read; only the success check matters.
    if (!response.isSuccessful) {
        throw RemoteFacadeException(response.code(), response.errorBody()?.string() ?: "")
    }
}
