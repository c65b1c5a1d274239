/*
 * Holds file message content and an organization id; the reply target defaults to null and has no
 * fixed type.
 */
package com.renvirix.data.entities

data class SendFileMessageBody(
    val content: String,
    val organizationId: String,
    val inReplyToId: Any? = null
)
