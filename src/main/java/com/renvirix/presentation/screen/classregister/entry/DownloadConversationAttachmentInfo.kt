/*
 * Holds an attachment file's path and name, with a saved flag defaulting to true.
 */
package com.renvirix.presentation.screen.classregister.entry

data class DownloadConversationAttachmentInfo(
    val filePath: String,
    val fileName: String,
    val isSavedFile: Boolean = true
)
