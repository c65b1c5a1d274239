/*
 * Request payload naming the organization whose conversation video room is requested.
 */
package com.renvirix.data.entities

data class GetConversationVideoRoomBody(
    val organizationId: String
)
