/*
 * Removes one participant on the server and then deletes that user from the store. Because the
 * exception is thrown first, a failed request leaves local data as it was.
 */
package com.renvirix.data.source.conversations.remote

import com.renvirix.data.entities.ConversationOrgIdBody
import com.renvirix.data.facades.RemoteFacadeException

suspend fun ConversationsRemoteDataSource.removeParticipantFromConversationRequest(
    organizationId: String,
    conversationId: String,
    conversationUserId: String
) {
    val response = conversationsService.removeParticipantFromConversation(
        conversationId = conversationId,
        conversationUserId = conversationUserId,
        body = ConversationOrgIdBody(organizationId)
    )

    if (!response.isSuccessful) {
        throw RemoteFacadeException(response.code(), response.errorBody()?.string().orEmpty())
    }

    // The local delete is keyed by conversationUserId alone, not by conversation.
    persistenceFacade.deleteConversationUser(conversationUserId)
}
