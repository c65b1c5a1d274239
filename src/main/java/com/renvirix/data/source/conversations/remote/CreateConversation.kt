/*
 * Runs a three-step server flow. It creates the conversation from notes, organization and topic,
 * then starts it with the participant ids, then triggers a conversation sync through the remote
 * facade. Each failed step throws a RemoteFacadeException and skips the steps after it.
 */
package com.renvirix.data.source.conversations.remote

import com.renvirix.data.entities.Conversation
import com.renvirix.data.entities.ConversationParticipantsBody
import com.renvirix.data.entities.CreateConversationBody
import com.renvirix.data.facades.RemoteFacadeException

// Creates a conversation and starts it with the given participants, then syncs the organization's conversations.
internal suspend fun ConversationsRemoteDataSource.createConversation(
    notes: String,
    organizationId: String,
    topic: String,
    userIds: List<String>
): Conversation {
    val createBody = CreateConversationBody(
        notes,
        organizationId,
        topic
    )
    val createResponse = conversationsService.createConversation(createBody)
    if (!createResponse.isSuccessful) {
        throw RemoteFacadeException(createResponse.code(), createResponse.errorBody()?.string() ?: "")
    }
    val conversation: Conversation = createResponse.body()!!

    val participantsBody = ConversationParticipantsBody(
        organizationId,
        userIds
    )
    // The start call needs the id returned by the create call, so these steps cannot be reordered.
    val startResponse = conversationsService
        .startConversation(conversation.id, participantsBody)
    if (!startResponse.isSuccessful) {
        throw RemoteFacadeException(startResponse.code(), startResponse.errorBody()?.string() ?: "")
    }
    val started: Conversation = startResponse.body()!!

    // The sync runs only after both calls succeed. The started conversation, not the created one,
    // is returned.
    remoteFacade.syncConversations(organizationId)
    return started
}
