/*
 * Deletes a conversation on the server, optionally for all participants, and then removes it from
 * local persistence.
 */
package com.renvirix.data.source.conversations.remote

import com.renvirix.data.entities.ConversationDeleteBody
import com.renvirix.data.facades.RemoteFacadeException

suspend fun ConversationsRemoteDataSource.deleteConversation(
    organizationId: String,
    deleteForAll: Boolean,
    conversationId: String,
) {
    val parameters = ConversationDeleteBody(organizationId, deleteForAll)
    val response = conversationsService.deleteConversation(conversationId, parameters)

    if (!response.isSuccessful) throw RemoteFacadeException(
        response.code(),
        response.errorBody()?.string() ?: ""
    )

    // This runs only after a successful response, so a failed request throws first and the locally
    // stored conversation stays in place.
    persistenceFacade.deleteConversation(conversationId)
}
