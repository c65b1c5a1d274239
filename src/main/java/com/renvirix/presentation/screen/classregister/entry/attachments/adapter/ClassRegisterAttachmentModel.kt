/*
 * Holds what is shown for one class register attachment as an immutable data class, with defaults
 * so that only id, filename and extension must be given.
 */
package com.renvirix.presentation.screen.classregister.entry.attachments.adapter

import com.bumptech.glide.load.model.GlideUrl
import java.util.Date

data class ClassRegisterAttachmentModel(
    val id: String?,
    val filename: String,
    val fileSize: Long = 0L,
    val creatorName: String = "",
    val createdAt: Date? = null,
    val previewUrl: GlideUrl? = null,
    val extension: String,
    val isFileCreator: Boolean = false,
    val attachmentPath: String? = null,
    val isDownloadAvailable: Boolean = false,
)
