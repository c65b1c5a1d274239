/*
 * Shows attachment pages with the open-button item view and reports every open request to one
 * listener.
 */
package com.renvirix.ui.adapters

import android.content.Context
import com.renvirix.data.entities.AttachmentFile
import com.renvirix.ui.views.AttachmentsPagerItem
import com.renvirix.ui.views.AttachmentsPagerItemOpenBtn

/**
 * Attachment pages with an open button under each one.
 */
class AttachmentsPagerAdapterOpenBtn(
    context: Context,
    attachments: List<AttachmentFile>,
    private val listener: AttachmentsPagerItem.AttachmentsListener
) : AttachmentsPagerAdapter(context, attachments, { listener.onOpenAttachment(it) }) {

    // Items built here call the listener directly. The lambda handed to the base class is used
    // only by the base createItem, which this override replaces.
    override fun createItem(): AttachmentsPagerItem =
        AttachmentsPagerItemOpenBtn(context, listener = listener)
}
