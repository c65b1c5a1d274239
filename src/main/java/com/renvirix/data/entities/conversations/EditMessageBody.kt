/*
 * Pairs an organization ID with the replacement text of a message.
 */
package com.renvirix.data.entities.conversations

data class EditMessageBody(
    val organizationId: String,
    val content: String
)
