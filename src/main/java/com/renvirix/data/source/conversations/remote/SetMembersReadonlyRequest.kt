/*
 * Sends isReadOnlyForMembers together with the organization id in a SetConversationRepliesBody for
 * one conversation. A non-success answer throws with the code and error text, and nothing is
 * stored locally.
 */
package com.renvirix.data.source.conversations.remote

import com.renvirix.data.entities.SetConversationRepliesBody
import com.renvirix.data.facades.RemoteFacadeException

suspend fun ConversationsRemoteDataSource.setMembersReadonlyRequest(
    organizationId: String,
    isReadOnlyForMembers: Boolean,
    conversationId: String
) {
    val response = conversationsService.setMembersReadonly(
        id = conversationId,
        body = SetConversationRepliesBody(
            organizationId = organizationId,
            isReadOnlyForMembers = isReadOnlyForMembers
        )
    )

    if (!response.isSuccessful) {
        throw RemoteFacadeException(response.code(), response.errorBody()?.string().orEmpty())
    }
}
