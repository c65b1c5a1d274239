/*
 * Pairs an organization id with a deleteForAll flag, and both stay read-only.
 */
package com.renvirix.data.entities

data class ConversationDeleteBody(
    val organizationId: String,
    val deleteForAll: Boolean
)
