/*
 * Carries a saved attachment's file path and name, and whether to open it.
 */
package com.renvirix.presentation.screen.schoolinfo.attachments

data class DownloadAttachmentInfo(
    val filePath: String,
    val fileName: String,
    val isSavingToOpen: Boolean
)
