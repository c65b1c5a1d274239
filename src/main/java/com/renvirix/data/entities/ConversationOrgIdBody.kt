/*
 * Wraps a single organization id in a read-only data class.
 */
package com.renvirix.data.entities

data class ConversationOrgIdBody(
    val organizationId: String
)
