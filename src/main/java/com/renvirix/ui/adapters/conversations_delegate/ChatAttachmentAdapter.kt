/*
 * Shows a list of ConversationAttachmentFilePreview items as item_conversation_file rows, each
 * with the file name, its creator, the shared date and an icon or preview image. On every bind,
 * the holder sends row taps, download taps and delete taps to the three constructor callbacks,
 * passing the bound item. The delete button appears only for the file's creator or when isAdmin is
 * true, and changing isAdmin redraws every row. Glide loads the image: the remote previewUrl when
 * one exists, otherwise a local drawable found by the file extension.
 */
package com.renvirix.ui.adapters.conversations_delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.renvirix.R
import com.renvirix.common.extension.color
import com.renvirix.common.extension.drawable
import com.renvirix.common.extension.toDDMMYYYY
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.databinding.ItemConversationFileBinding
import com.renvirix.presentation.base.adapter.BaseNewListAdapter
import com.renvirix.presentation.base.adapter.BaseNewRecyclerViewHolder
import java.util.Locale

class ChatAttachmentAdapter(
    private val onItemClicked: (ConversationAttachmentFilePreview) -> Unit,
    private val onDeleteClicked: (ConversationAttachmentFilePreview) -> Unit,
    private val onDownloadClicked: (ConversationAttachmentFilePreview) -> Unit,
) : BaseNewListAdapter<ConversationAttachmentFilePreview, ChatAttachmentAdapter.ChatAttachmentViewHolder>(DIFF_CALLBACK) {
    /**
     * Each assignment rebinds every row through notifyDataSetChanged, so delete-button visibility
     * follows the new value even for rows that are already on screen.
     */
    var isAdmin = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatAttachmentViewHolder {
        val from = LayoutInflater.from(parent.context)
        val view = from.inflate(R.layout.item_conversation_file, parent, false)
        return ChatAttachmentViewHolder(view)
    }

    override fun onBindViewHolder(holder: ChatAttachmentViewHolder, position: Int) {
        // The item is handled as nullable here; a null item skips binding, and the holder keeps
        // whatever it last showed.
        getItem(position)?.let {
            holder.onBindViewHolder(it)
        }
    }

    inner class ChatAttachmentViewHolder(view: View) :
        BaseNewRecyclerViewHolder<ConversationAttachmentFilePreview, ItemConversationFileBinding>(
            view
        ) {

        override val viewBinding: ItemConversationFileBinding by viewBinding(ItemConversationFileBinding::class.java)

        override fun onBindViewHolder(item: ConversationAttachmentFilePreview) {
            with(viewBinding) {
                // Listeners are set again on every bind so that a recycled view captures the
                // current item and not the one it showed before.
                root.setOnClickListener {
                    onItemClicked.invoke(item)
                }

                tvName.text = item.filename

                tvCreatorName.text = item.creatorName

                // sharedIn is formatted by toDDMMYYYY and placed into the R.string.shared format
                // string.
                tvSharedDate.text =
                    context.getString(R.string.shared, item.sharedIn.toDDMMYYYY())

                setFileIcon(item)
                ivDownload.setOnClickListener {
                    onDownloadClicked.invoke(item)
                }

                // This is checked on each bind, so it uses the isAdmin value at bind time; the
                // isAdmin setter forces the rebind that keeps it current.
                ivDelete.visibleOrGone(item.isFileCreator || isAdmin)

                ivDelete.setOnClickListener {
                    onDeleteClicked.invoke(item)
                }
            }
        }

        private fun setFileIcon(
            fileItem: ConversationAttachmentFilePreview,
        ) {
            with(viewBinding) {
                // With a remote preview, a tinted generic file icon is shown while the image
                // loads.
                if (fileItem.previewUrl != null) {
                    val placeholder =
                        context.drawable(R.drawable.ic_file_new)?.apply {
                            setTint(
                                context.color(
                                    R.color.fox_drive_folder_old
                                )
                            )
                        }
                    Glide
                        .with(context)
                        .load(fileItem.previewUrl)
                        .placeholder(placeholder)
                        .into(ivPreview)
                } else {
                    // Extension "PDF" gives "ic_filetype_pdf"; Locale.ROOT keeps the lowercasing
                    // the same on every device locale. getIdentifier returns 0 when no drawable
                    // has that name.
                    val resourceId =
                        context.resources.getIdentifier(
                            "ic_filetype_" + fileItem.extension
                                .lowercase(Locale.ROOT),
                            "drawable",
                            context.packageName
                        )
                    // A failed lookup, for example with resource id 0, is caught and becomes null;
                    // Glide then gets a null model, with ic_file_new set as its placeholder.
                    val drawable = try {
                        context.drawable(resourceId)?.apply {
                            setTint(context.color(R.color.fox_drive_folder_old))
                        }
                    } catch (e: Exception) {
                        null
                    }

                    Glide
                        .with(context)
                        .load(drawable)
                        .placeholder(R.drawable.ic_file_new)
                        .into(ivPreview)
                }
            }
        }
    }

    companion object {
        /**
         * Both checks use full data-class equality, so a change to any field makes the diff treat
         * the row as a different item, not as an updated one.
         */
        private val DIFF_CALLBACK =
            object : DiffUtil.ItemCallback<ConversationAttachmentFilePreview>() {

                override fun areItemsTheSame(
                    oldItem: ConversationAttachmentFilePreview,
                    newItem: ConversationAttachmentFilePreview,
                ): Boolean {
                    return oldItem == newItem
                }

                override fun areContentsTheSame(
                    oldItem: ConversationAttachmentFilePreview,
                    newItem: ConversationAttachmentFilePreview,
                ): Boolean {
                    return oldItem == newItem
                }
            }
    }
}
