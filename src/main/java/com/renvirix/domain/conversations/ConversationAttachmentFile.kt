/*
 * Pairs an attachment's id, name, optional preview and creator flag with its file, which arrives
 * as a Deferred to await.
 */
package com.renvirix.domain.conversations

import com.bumptech.glide.load.model.GlideUrl
import com.renvirix.data.entities.AttachmentFile
import kotlinx.coroutines.Deferred

data class ConversationAttachmentFile(
    val id: String,
    val name: String,
    val preview: GlideUrl?,
    val isFileCreator: Boolean,
    val file: Deferred<AttachmentFile>
)
