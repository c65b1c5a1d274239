/*
 * Sends a conversation id and an organization-id body through the service's two-argument
 * createConversation call.
 */
package com.renvirix.data.source.conversations.remote

import com.renvirix.data.entities.ConversationOrgIdBody
import com.renvirix.data.facades.RemoteFacadeException

suspend fun ConversationsRemoteDataSource.markAsReadConversation(
    organizationId: String,
    conversationId: String,
) {
    val parameters = ConversationOrgIdBody(organizationId)
    val response = conversationsService.createConversation(conversationId, parameters)

    // Success returns nothing. An unsuccessful response throws RemoteFacadeException with its
    // status code and error text.
    if (!response.isSuccessful) throw RemoteFacadeException(
        response.code(),
        response.errorBody()?.string() ?: ""
    )
}
