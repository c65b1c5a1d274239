/*
 * Video call state for one conversation; pupilId may be null.
 */
package com.renvirix.presentation.screen.conversations.chat

data class VideoCallData(
    val conversationId: String,
    val pupilId: String?,
    val isClosed: Boolean,
    val isDeactivatedVideo: Boolean,
)
