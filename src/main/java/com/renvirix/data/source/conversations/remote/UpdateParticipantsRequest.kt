/*
 * Sends the given userIds list with the organization id to updateParticipants for one
 * conversation. A non-success answer throws with the code and error text, and nothing is written
 * to the store.
 */
package com.renvirix.data.source.conversations.remote

import com.renvirix.data.entities.ConversationParticipantsBody
import com.renvirix.data.facades.RemoteFacadeException

suspend fun ConversationsRemoteDataSource.updateParticipantsRequest(
    organizationId: String,
    userIds: List<String>,
    conversationId: String
) {
    val response = conversationsService.updateParticipants(
        id = conversationId,
        body = ConversationParticipantsBody(
            organizationId = organizationId,
            userIds = userIds
        )
    )

    if (!response.isSuccessful) {
        throw RemoteFacadeException(response.code(), response.errorBody()?.string().orEmpty())
    }
}
