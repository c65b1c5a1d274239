/*
 * Replaces the content of one message, identified by conversation id and message id, through the
 * conversations service.
 */
package com.renvirix.data.source.conversations.remote

import com.renvirix.data.entities.conversations.EditMessageBody
import com.renvirix.data.facades.RemoteFacadeException

suspend fun ConversationsRemoteDataSource.editConversationMessage(
    organizationId: String,
    content: String,
    conversationId: String,
    messageId: String,
) {
    val parameters = EditMessageBody(organizationId, content)
    val response = conversationsService.editMessage(conversationId, messageId, parameters)

    // No local copy is touched here. A successful edit changes only the server, and a failed one
    // throws with the HTTP code.
    if (!response.isSuccessful) throw RemoteFacadeException(
        response.code(),
        response.errorBody()?.string() ?: ""
    )
}
