/*
 * Request payload for creating a conversation within an organization.
 */
package com.renvirix.data.entities

/**
 * Only notes may be null; topic and organizationId are required.
 */
data class CreateConversationBody(val notes: String?, val organizationId: String, val topic: String)
