/*
 * Asks the server to close one conversation, sending only the organization id in the body. An
 * unsuccessful response becomes a RemoteFacadeException, and any response body is ignored.
 */
package com.renvirix.data.source.conversations.remote

import com.renvirix.data.entities.ConversationOrgIdBody
import com.renvirix.data.facades.RemoteFacadeException

// Closes a conversation.
internal suspend fun ConversationsRemoteDataSource.closeConversation(
    organizationId: String,
    conversationId: String
) {
    val body = ConversationOrgIdBody(organizationId)
    val response = conversationsService
        .closeConversation(conversationId, body)
    if (!response.isSuccessful) {
        throw RemoteFacadeException(response.code(), response.errorBody()?.string() ?: "")
    }
}
