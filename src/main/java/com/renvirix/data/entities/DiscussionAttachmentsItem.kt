package com.renvirix.data.entities

import java.util.Date

/**
 * A discussion attachment as listed: its local file, whether it is new to the user and whether
 * the user may delete it.
 */
class DiscussionAttachmentsItem {
    var id: String? = null
    var name: String? = null
    var createdAt: Date? = null
    var attachmentFile: AttachmentFile? = null
    var isNew: Boolean = false
    var isHasRulesToDelete: Boolean = false

    val extension: String
        get() = name?.substringAfterLast('.', "").orEmpty()
}
