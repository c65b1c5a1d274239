/*
 * Sends a pinned flag for one conversation, scoped by organization id, and throws a
 * RemoteFacadeException with status code and error text when the server rejects it.
 */
package com.renvirix.data.source.conversations.remote

import com.renvirix.data.entities.PinBody
import com.renvirix.data.facades.RemoteFacadeException

// Pins or unpins a conversation.
internal suspend fun ConversationsRemoteDataSource.changePinStatus(
    organizationId: String,
    pinned: Boolean,
    conversationId: String
) {
    val body = PinBody(organizationId, pinned)
    val response = conversationsService
        .changePinStatus(
            conversationId,
            body
        )
    if (!response.isSuccessful) {
        throw RemoteFacadeException(response.code(), response.errorBody()?.string() ?: "")
    }
}
