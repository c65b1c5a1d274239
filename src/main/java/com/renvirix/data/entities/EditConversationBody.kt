/*
 * Request payload for editing the topic and notes of a conversation within an organization.
 */
package com.renvirix.data.entities

data class EditConversationBody(
    val organizationId: String,
    val topic: String,
    val notes: String
)
