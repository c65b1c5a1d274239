/*
 * Lets a view report a tap on an attachment itself or on its download control.
 */
package com.renvirix.presentation.screen.schoolinfo.attachments

import com.renvirix.data.entities.SchoolInfoAttachment

interface SchoolInfoAttachmentOnClickListener {
    fun onAttachmentClick(attachment: SchoolInfoAttachment)
    fun onDownloadAttachmentClick(attachment: SchoolInfoAttachment)
}
