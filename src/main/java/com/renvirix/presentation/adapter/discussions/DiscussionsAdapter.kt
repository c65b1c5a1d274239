/*
 * A list adapter over Discussions, diffed by id, whose holders are built with view binding. Each
 * bind sets every view, so a recycled row keeps nothing of its previous item.
 */
package com.renvirix.presentation.adapter.discussions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.common.extension.toDDMMYYYY_COMMA_HHMM
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.data.entities.Discussions
import com.renvirix.databinding.ItemDiscussionBinding
import com.renvirix.presentation.base.adapter.BaseListAdapter
import com.renvirix.presentation.base.adapter.BaseRecyclerViewHolder

/**
 * Discussions of a class: topic, first message, date and participants; a tap hands on the id.
 * isDividersHidden is taken for callers that draw the dividers by a decoration.
 */
class DiscussionsAdapter(
    isDividersHidden: Boolean = false,
    private val onDiscussionItemClicked: (String) -> Unit,
) : BaseListAdapter<Discussions, DiscussionsAdapter.DiscussionViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiscussionViewHolder =
        DiscussionViewHolder(ItemDiscussionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: DiscussionViewHolder, position: Int) {
        holder.onBindViewHolder(getItem(position))
    }

    inner class DiscussionViewHolder(
        private val binding: ItemDiscussionBinding,
    ) : BaseRecyclerViewHolder<Discussions>(binding.root) {
        override fun onBindViewHolder(item: Discussions) {
            binding.tvDiscussionTopic.text = item.topic
            binding.tvDiscussionContent.text = item.firstMessageContent
            // Uses the first message's change time, or else the creation time; with both null the
            // date text is null and the view shows nothing.
            binding.tvDate.text = (item.firstMessageModifiedAt ?: item.createdAt)?.toDDMMYYYY_COMMA_HHMM()
            binding.tvParticipantsCount.text = item.numberOfParticipants.toString()
            binding.ivRedDot.visibleOrGone(item.hasUnreadMessages)
            // The locked and open avatars get opposite flags from isClosed.
            binding.ivAvatarDiscussionLocked.visibleOrGone(item.isClosed)
            binding.ivAvatarDiscussionOpen.visibleOrGone(!item.isClosed)
            // The click does nothing for a discussion without an id.
            binding.clRoot.setOnSingleClickListener { item.id?.let(onDiscussionItemClicked) }
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Discussions>() {
            // Two rows are the same when their ids are equal, and two items that both lack an id
            // also count as the same.
            override fun areItemsTheSame(oldItem: Discussions, newItem: Discussions) = oldItem.id == newItem.id
            // Content is compared with the equals of Discussions, so whatever it compares decides
            // when a row rebinds.
            override fun areContentsTheSame(oldItem: Discussions, newItem: Discussions) = oldItem == newItem
        }
    }
}
