/*
 * Sends a new role for one participant, addressed by both conversation and participant ids, with
 * the organization id and role in the request body.
 */
package com.renvirix.data.source.conversations.remote

import com.renvirix.data.entities.ConversationChangeRoleBody
import com.renvirix.data.facades.RemoteFacadeException

// Changes the role of a conversation participant.
internal suspend fun ConversationsRemoteDataSource.changeConversationParticipantRole(
    organizationId: String,
    role: String,
    conversationId: String,
    conversationUserId: String
) {
    val body = ConversationChangeRoleBody(organizationId, role)
    val response = conversationsService
        .changeConversationParticipantRole(
            conversationId,
            conversationUserId,
            body
        )
    // A failure surfaces as a RemoteFacadeException carrying the status code and error text. On
    // success nothing is returned, and any response body is ignored.
    if (!response.isSuccessful) {
        throw RemoteFacadeException(response.code(), response.errorBody()?.string() ?: "")
    }
}
