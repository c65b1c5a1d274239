/*
 * Holds conversation and class ids, a nullable pupilId and a mutable videoPermission that defaults
 * to true.
 */
package com.renvirix.presentation.model.conversations

data class ConversationData(
    val conversationId: String,
    val schoolClassId: String,
    val pupilId: String?,
    var videoPermission: Boolean = true
)
