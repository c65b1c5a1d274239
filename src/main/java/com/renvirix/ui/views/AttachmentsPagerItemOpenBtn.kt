/*
 * Variant of the attachment page that wraps the base content in a layout with an extra open
 * button. Base bind logic runs unchanged against the nested binding, and the button forwards the
 * bound file to the same listener.
 */
package com.renvirix.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.renvirix.data.entities.AttachmentFile
import com.renvirix.databinding.ItemAttachmentsPagerBinding
import com.renvirix.databinding.ItemAttachmentsPagerOpenBtnBinding

class AttachmentsPagerItemOpenBtn @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    listener: AttachmentsPagerItem.AttachmentsListener? = null
) : AttachmentsPagerItem(context, attrs, defStyleAttr, listener) {

    val binding =
        ItemAttachmentsPagerOpenBtnBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Pointing the base property at the nested binding means the base class's lazy inflation never
     * runs, so only this layout is inflated.
     */
    override val attachmentBinding: ItemAttachmentsPagerBinding = binding.attachmentInfo

    /**
     * The button is rewired on every bind so it always reports the most recently bound file.
     */
    override fun bind(attachmentFile: AttachmentFile): View {
        val action = super.bind(attachmentFile)
        binding.btnOpenFile.setOnClickListener {
            listener?.onOpenAttachment(attachmentFile)
        }
        return action
    }
}
