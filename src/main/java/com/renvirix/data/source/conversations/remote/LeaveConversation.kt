/*
 * Removes the current user from a conversation on the server and then deletes that conversation
 * from local persistence.
 */
package com.renvirix.data.source.conversations.remote

import com.renvirix.data.entities.ConversationOrgIdBody
import com.renvirix.data.facades.RemoteFacadeException

suspend fun ConversationsRemoteDataSource.leaveConversation(
    organizationId: String,
    conversationId: String,
) {
    val parameters = ConversationOrgIdBody(organizationId)
    val response = conversationsService.leaveConversation(conversationId, parameters)

    if (!response.isSuccessful) throw RemoteFacadeException(
        response.code(),
        response.errorBody()?.string() ?: ""
    )

    // Local deletion follows the successful server call, so the conversation is dropped locally
    // only once leaving has been confirmed.
    persistenceFacade.deleteConversation(conversationId)
}
