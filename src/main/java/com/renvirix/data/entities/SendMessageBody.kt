/*
 * Holds a message's organization, conversation and content; inReplyToId may be null.
 */
package com.renvirix.data.entities

data class SendMessageBody(
    val organizationId: String,
    val conversationId: String,
    val content: String,
    val inReplyToId: String?
)
