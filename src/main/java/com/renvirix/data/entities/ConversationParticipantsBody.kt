/*
 * Request payload naming an organization and the user IDs it lists.
 */
package com.renvirix.data.entities

data class ConversationParticipantsBody(val organizationId: String, val userIds: List<String>)
