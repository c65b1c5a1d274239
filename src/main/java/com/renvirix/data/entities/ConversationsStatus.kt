/*
 * Pairs an activation level string with an organization ID.
 */
package com.renvirix.data.entities

data class ConversationsStatus(val activationLevel: String, val organizationId: String)
