/*
 * Renders conversation summaries as rows with a topic, last-message preview, formatted date,
 * unread marker, avatar state and pin controls. Each holder rebuilds all of its views on every
 * bind and sends clicks back through the two constructor lambdas: callback for a tap on the row
 * and changePinStatus for a pin toggle. Pin changes are only reported outward, so a row shows a
 * new pinned value only after an updated list is submitted and diffed.
 */
package com.renvirix.presentation.adapter.conversations

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.DiffUtil
import com.renvirix.R
import com.renvirix.common.extension.gone
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.common.extension.toDDMMYYYY_COMMA_HHMM
import com.renvirix.common.extension.toHHmm
import com.renvirix.common.extension.visible
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.data.model.conversations.ConversationInfo
import com.renvirix.databinding.ItemConversationBinding
import com.renvirix.presentation.base.adapter.BaseListAdapter
import com.renvirix.presentation.base.adapter.BaseRecyclerViewHolder
import com.renvirix.utils.DateTimeUtils

class ConversationsAdapter(
    private val callback: (id: String, position: Int) -> Unit,
    private val changePinStatus: (id: String, newIsPinnedState: Boolean) -> Unit,
) : BaseListAdapter<ConversationInfo, ConversationsAdapter.ConversationViewHolder>(DIFF_CALLBACK) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ConversationViewHolder {
        val binding = ItemConversationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ConversationViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: ConversationViewHolder,
        position: Int,
    ) {
        // Binding is skipped when getItem yields null, which leaves the holder's previous content
        // on screen.
        getItem(position)?.let { item ->
            holder.onBindViewHolder(item)
        }
    }

    inner class ConversationViewHolder(
        val binding: ItemConversationBinding,
    ) : BaseRecyclerViewHolder<ConversationInfo>(binding.root) {
        override fun onBindViewHolder(item: ConversationInfo) {
            binding.tvConversationTopic.text = item.topic
            binding.tvConversationContent.text = item.lastMessagePreview ?: context.getString(R.string.no_messages_yet)
            // Messages from today or yesterday show the matching localized day word, a comma and
            // the toHHmm time. Older messages use the full date-and-time format.
            binding.tvDate.text =
                if (DateTimeUtils.isToday(item.lastMessageDate)) {
                    context.getString(R.string.today_date) + ", ${item.lastMessageDate.toHHmm()}"
                } else if (DateTimeUtils.isYesterday(item.lastMessageDate)) {
                    context.getString(R.string.yesterday_date) + ", ${item.lastMessageDate.toHHmm()}"
                } else {
                    item.lastMessageDate.toDDMMYYYY_COMMA_HHMM()
                }
            binding.clRoot.setOnSingleClickListener { callback(item.id, position) }
            binding.ivRedDot.visibleOrGone(item.hasUnreadMessages)
            // Each of the four combinations of isClosed and hasUserGroups selects one avatar
            // frame. Every branch also hides the other three frames, because a recycled holder may
            // still show a frame set by an earlier item.
            if (item.isClosed && !item.hasUserGroups) {
                binding.flAvatarChatClose.visible()
                hideAllViews(listOf(binding.flAvatarChatOpen, binding.flAvatarSmartChatOpen, binding.flAvatarSmartChatClose))
            } else if (!item.isClosed && !item.hasUserGroups) {
                binding.flAvatarChatOpen.visible()
                hideAllViews(listOf(binding.flAvatarChatClose, binding.flAvatarSmartChatOpen, binding.flAvatarSmartChatClose))
            } else if (item.isClosed && item.hasUserGroups) {
                binding.flAvatarSmartChatClose.visible()
                hideAllViews(listOf(binding.flAvatarChatOpen, binding.flAvatarChatClose, binding.flAvatarSmartChatOpen))
            } else {
                binding.flAvatarSmartChatOpen.visible()
                hideAllViews(listOf(binding.flAvatarChatOpen, binding.flAvatarChatClose, binding.flAvatarSmartChatClose))
            }

            binding.ivPin.visibleOrGone(item.pinned)

            // The unpin control is visible only for pinned rows and rl_pin only for unpinned ones,
            // so exactly one of the two shows. Both controls report the opposite of the pinned
            // value captured at bind time and then close slSwipe.
            itemView.findViewById<RelativeLayout>(R.id.rl_unpin).apply {
                visibleOrGone(item.pinned)
                setOnSingleClickListener {
                    changePinStatus(item.id, !item.pinned)
                    binding.slSwipe.close()
                }
            }

            itemView.findViewById<RelativeLayout>(R.id.rl_pin).apply {
                visibleOrGone(!item.pinned)
                setOnSingleClickListener {
                    changePinStatus(item.id, !item.pinned)
                    binding.slSwipe.close()
                }
            }
        }
    }

    /**
     * Sets each given view to gone. The avatar branches use it to clear the frames they did not
     * choose.
     */
    private fun hideAllViews(views: List<View>) {
        views.forEach { it.gone() }
    }

    companion object {
        private val DIFF_CALLBACK =
            object : DiffUtil.ItemCallback<ConversationInfo>() {
                override fun areItemsTheSame(
                    oldItem: ConversationInfo,
                    newItem: ConversationInfo,
                ): Boolean {
                    // Rows are matched by conversation id, so an item whose other fields change is
                    // treated as an update of the same row.
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(
                    oldItem: ConversationInfo,
                    newItem: ConversationInfo,
                ): Boolean {
                    // Whole-object equality decides whether a row with the same id is rebound, so
                    // a difference in any property that equals compares triggers onBindViewHolder.
                    return oldItem == newItem
                }
            }
    }
}
