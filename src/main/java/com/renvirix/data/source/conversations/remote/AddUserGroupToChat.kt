/*
 * Sends a list of user-group items for one conversation through the conversations service and
 * returns the server's progress result. Any unsuccessful response becomes a RemoteFacadeException
 * with its status code and error text.
 */
package com.renvirix.data.source.conversations.remote

import com.renvirix.data.entities.ProgressObject
import com.renvirix.data.entities.conversations.smart_class.AddUserGroupBody
import com.renvirix.data.entities.conversations.smart_class.UserGroupItem
import com.renvirix.data.facades.RemoteFacadeException

// Adds a group of users to an existing conversation.
internal suspend fun ConversationsRemoteDataSource.addUserGroupToChat(
    organizationId: String,
    list: List<UserGroupItem>,
    conversationId: String
): ProgressObject {
    val body = AddUserGroupBody(organizationId, list)
    val response = conversationsService
        .addUserGroupToChat(conversationId, body)
    if (!response.isSuccessful) {
        throw RemoteFacadeException(response.code(), response.errorBody()?.string() ?: "")
    }
    // The !! throws a NullPointerException if a successful response carries no body.
    return response.body()!!
}
