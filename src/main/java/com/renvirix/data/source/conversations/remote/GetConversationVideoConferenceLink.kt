/*
 * Asks the server for the video room link of a conversation within an organization and returns it
 * to the caller.
 */
package com.renvirix.data.source.conversations.remote

import com.renvirix.data.entities.GetConversationVideoRoomBody
import com.renvirix.data.entities.consultations.response.ConversationVideoRoomLink
import com.renvirix.data.facades.RemoteFacadeException

suspend fun ConversationsRemoteDataSource.getConversationVideoConferenceLink(
    organizationId: String,
    conversationId: String,
): ConversationVideoRoomLink {
    val parameters = GetConversationVideoRoomBody(organizationId)
    val response = conversationsService.getConversationVideoRoomLink(
        conversationId,
        parameters
    )

    if (!response.isSuccessful) throw RemoteFacadeException(
        response.code(),
        response.errorBody()?.string() ?: ""
    )

    // A successful response with no body does not fail. It yields a default-constructed link, so
    // callers may receive an object whose fields hold only their defaults.
    return response.body() ?: ConversationVideoRoomLink()
}
