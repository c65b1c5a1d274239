/*
 * Holds the conversation, message and file index to open, plus admin flag.
 */
package com.renvirix.presentation.screen.conversations.info.preview

data class OpenFilesPager(
    val conversationId: String,
    val messageId: String?,
    val fileIndex: Int,
    val isAdmin: Boolean
)
