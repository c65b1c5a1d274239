/*
 * Calls the service's openConversation with the organization id wrapped in a
 * ConversationOrgIdBody. A non-success answer throws RemoteFacadeException with the code and error
 * text, and nothing is written to the store.
 */
package com.renvirix.data.source.conversations.remote

import com.renvirix.data.entities.ConversationOrgIdBody
import com.renvirix.data.facades.RemoteFacadeException

suspend fun ConversationsRemoteDataSource.openConversationRequest(organizationId: String, conversationId: String) {
    val response = conversationsService.openConversation(
        conversationId,
        ConversationOrgIdBody(organizationId)
    )

    if (!response.isSuccessful) {
        throw RemoteFacadeException(response.code(), response.errorBody()?.string().orEmpty())
    }
}
