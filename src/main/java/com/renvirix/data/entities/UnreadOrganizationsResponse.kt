package com.renvirix.data.entities

/**
 * The organizations in which the user has conversations with unread messages.
 */
data class UnreadOrganizationsResponse(
    val organizationIds: List<String>
)
