/*
 * Starts a smart class chat on the server, then refreshes the stored conversation list, and
 * finally returns the Conversation the server sent back.
 */
package com.renvirix.data.source.conversations.remote

import com.renvirix.data.entities.Conversation
import com.renvirix.data.entities.StartSmartClassBody
import com.renvirix.data.facades.RemoteFacadeException

suspend fun ConversationsRemoteDataSource.startSmartClassChatRequest(
    organizationId: String,
    smartClassChatId: String
): Conversation {
    val response = conversationsService.startSmartClassChat(
        id = smartClassChatId,
        body = StartSmartClassBody(organizationId = organizationId)
    )

    if (!response.isSuccessful) {
        throw RemoteFacadeException(response.code(), response.errorBody()?.string().orEmpty())
    }

    // The body is read before the sync, so an empty successful answer throws before any sync runs.
    val conversation = response.body()!!
    remoteFacade.syncConversations(organizationId)

    return conversation
}
