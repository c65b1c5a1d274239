/*
 * Removes user groups from a conversation by sending the organization id and all group ids
 * together in one RemoveGroupBody. A non-success answer throws with the code and error text, and
 * the store is left unchanged.
 */
package com.renvirix.data.source.conversations.remote

import com.renvirix.data.entities.RemoveGroupBody
import com.renvirix.data.facades.RemoteFacadeException

suspend fun ConversationsRemoteDataSource.removeGroupFromChatRequest(
    organizationId: String,
    userGroupIds: List<String>,
    conversationId: String
) {
    val response = conversationsService.removeGroupFromChat(
        conversationId = conversationId,
        body = RemoveGroupBody(
            organizationId = organizationId,
            userGroupIds = userGroupIds
        )
    )

    if (!response.isSuccessful) {
        throw RemoteFacadeException(response.code(), response.errorBody()?.string().orEmpty())
    }
}
