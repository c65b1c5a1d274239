/*
 * Shows the files attached to one chat message as item_conversation_chat_attachment cells, each
 * with the file name and an icon or preview image. When a file's id equals the fixed id checked in
 * the holder, the row is drawn struck through in grey with ic_file_deleted and taps on it are
 * ignored. A single tap reports the holder's adapter position through callback, and a long press
 * fires longClickCallback. The diff treats two items with equal previewUrl as the same item.
 */
package com.renvirix.ui.adapters.conversations_delegate

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.renvirix.R
import com.renvirix.common.extension.color
import com.renvirix.common.extension.drawable
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.databinding.ItemConversationChatAttachmentBinding
import com.renvirix.domain.model.ConversationItem
import com.renvirix.presentation.base.adapter.BaseNewListAdapter
import com.renvirix.presentation.base.adapter.BaseNewRecyclerViewHolder
import java.util.Locale

class ChatMessageAttachmentAdapter(
    private val callback: (Int) -> Unit,
    private val longClickCallback: () -> Unit,
) : BaseNewListAdapter<ConversationItem.Message.File, ChatMessageAttachmentAdapter.ChatAttachmentViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatAttachmentViewHolder {
        val from = LayoutInflater.from(parent.context)
        val view = from.inflate(R.layout.item_conversation_chat_attachment, parent, false)
        return ChatAttachmentViewHolder(view)
    }

    override fun onBindViewHolder(holder: ChatAttachmentViewHolder, position: Int) {
        getItem(position)?.let {
            holder.onBindViewHolder(it)
        }
    }

    inner class ChatAttachmentViewHolder(view: View) :
        BaseNewRecyclerViewHolder<ConversationItem.Message.File, ItemConversationChatAttachmentBinding>(
            view
        ) {

        override val viewBinding: ItemConversationChatAttachmentBinding by viewBinding(ItemConversationChatAttachmentBinding::class.java)

        override fun onBindViewHolder(item: ConversationItem.Message.File) {
            val isDeletedFile =
                item.id == "00000000-0000-0000-0000-000000000000"
            // Both branches set the paint flags and the text colour explicitly because holders are
            // recycled; without the else branch, a reused row would keep the strikethrough and the
            // grey colour.
            if (isDeletedFile) {
                with(viewBinding.tvFileName) {
                    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    setTextColor(resources.getColor(R.color.colorBasicDarkBluishGreyText))
                }
            } else {
                // Only the strike-through bit is cleared, so any other paint flags on the TextView
                // stay as they are.
                viewBinding.tvFileName.paintFlags =
                    viewBinding.tvFileName.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                viewBinding.tvFileName.setTextColor(viewBinding.tvFileName.resources.getColor(R.color.colorBasicBlack))
            }
            viewBinding.tvFileName.text = item.filename
            // "Report.Final.PDF" gives "ic_filetype_pdf"; a name without a dot, such as "README",
            // gives "ic_filetype_readme", because substringAfterLast returns the whole string when
            // the delimiter is missing.
            val filename =
                if (isDeletedFile) "ic_file_deleted"
                else "ic_filetype_" +
                        item
                            .filename
                            .substringAfterLast(".")
                            .lowercase(Locale.ROOT)

            val resourceId =
                context.resources.getIdentifier(
                    filename,
                    "drawable",
                    context.packageName
                )
            // getIdentifier returns 0 for an unknown name, and the exception that follows is
            // caught and becomes null.
            val drawable = try {
                context.drawable(resourceId)?.apply {
                    setTint(context.color(R.color.colorBasicDarkBluishGrey))
                }
            } catch (e: Exception) {
                null
            }

            // A non-null previewUrl takes priority over the tinted local icon; results are cached
            // on disk but not in memory.
            Glide.with(itemView.context)
                .load(item.previewUrl ?: drawable)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true)
                .placeholder(R.drawable.ic_file_new)
                .into(viewBinding.ivImagePreview)

            viewBinding.root.setOnSingleClickListener {
                // The position is read at click time, not at bind time, so it stays correct after
                // items move; the check skips NO_POSITION, which is returned while the holder has
                // no valid adapter position.
                val position = bindingAdapterPosition
                if (item.id != "00000000-0000-0000-0000-000000000000" && position != RecyclerView.NO_POSITION) {
                    callback(position)
                }
            }
            viewBinding.root.setOnLongClickListener {
                longClickCallback()
                // Returning true consumes the long press, so the single-click listener does not
                // also fire for the same gesture.
                true
            }
        }

    }

    companion object {
        private val DIFF_CALLBACK =
            object : DiffUtil.ItemCallback<ConversationItem.Message.File>() {

                override fun areItemsTheSame(
                    oldItem: ConversationItem.Message.File,
                    newItem: ConversationItem.Message.File,
                ): Boolean {
                    // Items with equal previewUrl count as the same item, and so do two items
                    // whose previewUrl is null.
                    return oldItem.previewUrl == newItem.previewUrl
                }

                override fun areContentsTheSame(
                    oldItem: ConversationItem.Message.File,
                    newItem: ConversationItem.Message.File,
                ): Boolean {
                    return oldItem == newItem
                }
            }
    }
}
