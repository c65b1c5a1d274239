/*
 * Holds the file path and file name of a conversation attachment to download.
 */
package com.renvirix.presentation.screen.conversations.info.media_library

data class DownloadConversationAttachmentInfo(
    val filePath: String,
    val fileName: String
)
