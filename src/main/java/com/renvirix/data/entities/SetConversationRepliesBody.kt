/*
 * Pairs an organization id with whether the conversation is read-only for members.
 */
package com.renvirix.data.entities

data class SetConversationRepliesBody(
    val organizationId: String,
    val isReadOnlyForMembers: Boolean
)
