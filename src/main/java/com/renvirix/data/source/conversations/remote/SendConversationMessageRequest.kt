/*
 * Posts a text message through sendMessage, marked as a reply only when inReplyToId is not null. A
 * non-success answer throws RemoteFacadeException, and the store is not updated here.
 */
package com.renvirix.data.source.conversations.remote

import com.renvirix.data.entities.SendMessageBody
import com.renvirix.data.facades.RemoteFacadeException

suspend fun ConversationsRemoteDataSource.sendConversationMessageRequest(
    organizationId: String,
    conversationId: String,
    content: String,
    inReplyToId: String?
) {
    // Body fields are positional, so their order must match the SendMessageBody constructor.
    val response = conversationsService.sendMessage(
        SendMessageBody(
            organizationId,
            conversationId,
            content,
            inReplyToId
        )
    )

    if (!response.isSuccessful) {
        throw RemoteFacadeException(response.code(), response.errorBody()?.string().orEmpty())
    }
}
