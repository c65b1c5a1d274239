/*
 * Creates a conversation on the server from notes, organization id and topic, and returns the
 * Conversation the service sends back.
 */
package com.renvirix.data.source.conversations.remote

import com.renvirix.data.entities.Conversation
import com.renvirix.data.entities.CreateConversationBody
import com.renvirix.data.facades.RemoteFacadeException

suspend fun ConversationsRemoteDataSource.createSmartClassChat(
    notes: String,
    organizationId: String,
    topic: String,
): Conversation {
    val parameters = CreateConversationBody(notes, organizationId, topic)
    val response = conversationsService.createConversation(parameters)

    // Any non-2xx response becomes a RemoteFacadeException carrying the HTTP code and the error
    // body text, or an empty string when there is no error body.
    if (!response.isSuccessful) throw RemoteFacadeException(
        response.code(),
        response.errorBody()?.string() ?: ""
    )

    return response.body()!!
}
