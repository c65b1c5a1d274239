/*
 * Shows a list of school-info attachments, each row with a file name, a formatted size, a type
 * icon or fetched preview, and a download button. The list base class diffs submitted lists with
 * DIFF_CALLBACK. onCreateViewHolder inflates a view-binding row, and onBindViewHolder hands the
 * item at that position to the inner holder. Row and download clicks both go to the listener
 * passed in, which the inner holder reaches through its outer adapter instance.
 */
package com.renvirix.presentation.adapter.schoolinfo.attachments

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import com.bumptech.glide.Glide
import com.renvirix.R
import com.renvirix.common.extension.color
import com.renvirix.common.extension.drawable
import com.renvirix.common.extension.visible
import com.renvirix.data.entities.SchoolInfoAttachment
import com.renvirix.databinding.ItemSchoolInfoAttachmentBinding
import com.renvirix.presentation.base.adapter.BaseListAdapter
import com.renvirix.presentation.base.adapter.BaseRecyclerViewHolder
import com.renvirix.presentation.screen.schoolinfo.attachments.SchoolInfoAttachmentOnClickListener
import com.renvirix.utils.FileUtils

class SchoolInfoItemAttachmentsAdapter(
    private val schoolInfoAttachmentOnClickListener: SchoolInfoAttachmentOnClickListener
) : BaseListAdapter<SchoolInfoAttachment, SchoolInfoItemAttachmentsAdapter.AttachmentViewHolder>(
    DIFF_CALLBACK
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentViewHolder {
        val binding = ItemSchoolInfoAttachmentBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return AttachmentViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AttachmentViewHolder, position: Int) {
        val item = getItem(position)
        holder.onBindViewHolder(item)
    }

    /**
     * The holder is inner so its click lambdas can reach the adapter's listener, which means each
     * holder keeps a reference to the adapter.
     */
    inner class AttachmentViewHolder(
        var binding: ItemSchoolInfoAttachmentBinding,
    ) : BaseRecyclerViewHolder<SchoolInfoAttachment>(binding.root) {

        override fun onBindViewHolder(item: SchoolInfoAttachment) {
            binding.tvName.text = item.fileName
            binding.tvSize.text = FileUtils.formatSize(this.context, item.size)
            setFileIcon(item)
            binding.ivDownload.visible()
            // Both listeners are reassigned on every bind and replace those of the previous item
            // when a row is recycled, so a click reports the item currently shown.
            binding.ivDownload.setOnClickListener {
                this@SchoolInfoItemAttachmentsAdapter.schoolInfoAttachmentOnClickListener.onDownloadAttachmentClick(
                    item
                )
            }
            binding.flItem.setOnClickListener {
                this@SchoolInfoItemAttachmentsAdapter.schoolInfoAttachmentOnClickListener.onAttachmentClick(
                    item
                )
            }
        }

        private fun setFileIcon(item: SchoolInfoAttachment) {
            // With a preview, the remote image at glideUrl is loaded, and the tinted generic file
            // drawable stands in while it loads.
            if (item.hasPreview) {
                val error = binding.root.context.drawable(R.drawable.ic_file_new)
                error?.setTint(
                    binding.root.context.color(R.color.fox_drive_folder_old)
                )
                Glide.with(binding.root.context)
                    .load(item.glideUrl)
                    .placeholder(error)
                    .into(binding.ivPreview)
            } else {
                // Builds a drawable name from the extension, so "PDF" gives ic_filetype_pdf.
                // getIdentifier returns 0 when no drawable by that name exists.
                val loadPreviewIcon = binding.root.context.resources.getIdentifier(
                    "ic_filetype_${item.extension.lowercase()}", "drawable", context.packageName
                )

                var icon: Drawable? = null
                // If the lookup throws, icon stays null and the ?. call below skips the tint.
                try {
                    icon = binding.root.context.drawable(loadPreviewIcon)
                } catch (e: Exception) {
                    // no icon for this file type, the placeholder is shown
                }
                icon?.setTint(
                    binding.root.context.color(R.color.fox_drive_folder_old)
                )
                // Glide also accepts a Drawable as the model. The tint is applied before loading,
                // so the shown icon carries the folder colour.
                Glide.with(binding.root.context)
                    .load(icon)
                    .placeholder(R.drawable.ic_file_new)
                    .into(binding.ivPreview)
            }
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SchoolInfoAttachment>() {
            // Rows are matched by id. Equal ids with unequal contents, such as a renamed file,
            // rebind the existing row in place instead of removing it and inserting a new one.
            override fun areItemsTheSame(
                oldItem: SchoolInfoAttachment,
                newItem: SchoolInfoAttachment
            ) = oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: SchoolInfoAttachment,
                newItem: SchoolInfoAttachment
            ) = oldItem == newItem
        }
    }
}
