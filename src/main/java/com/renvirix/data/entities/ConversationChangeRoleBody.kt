/*
 * Pairs an organization id with a role string, and both stay fixed once built.
 */
package com.renvirix.data.entities

data class ConversationChangeRoleBody(
    val organizationId: String,
    val role: String
)
