/*
 * Holds one shared conversation file for ChatAttachmentAdapter: display fields, a creator flag,
 * and an optional Glide preview URL.
 */
package com.renvirix.ui.adapters.conversations_delegate

import com.bumptech.glide.load.model.GlideUrl
import java.util.Date

data class ConversationAttachmentFilePreview(
    val id: String,
    val filename: String,
    val creatorName: String,
    val sharedIn: Date,
    val previewUrl: GlideUrl?,
    val extension: String,
    val isFileCreator: Boolean,
)
