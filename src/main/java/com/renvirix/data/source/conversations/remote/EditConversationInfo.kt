/*
 * Sends a new topic and notes for a conversation, scoped to an organization, to the server.
 */
package com.renvirix.data.source.conversations.remote

import com.renvirix.data.entities.EditConversationBody
import com.renvirix.data.facades.RemoteFacadeException

suspend fun ConversationsRemoteDataSource.editConversationInfo(
    organizationId: String,
    topic: String,
    notes: String,
    conversationId: String,
) {
    val parameters = EditConversationBody(organizationId, topic, notes)
    val response = conversationsService.editConversationInfo(
        conversationId,
        parameters
    )

    // Success returns nothing, so callers learn of failure only through this exception. Its
    // message falls back to an empty string when there is no error body.
    if (!response.isSuccessful) throw RemoteFacadeException(
        response.code(),
        response.errorBody()?.string() ?: ""
    )
}
