/*
 * Shows user groups as rows with a circular picture and a name, plus an arrow for groups that can
 * be opened. Items arrive through the base list adapter and are matched by id in DIFF_CALLBACK.
 * Two setters hold shared state, whether the "more" action is on and the viewing user's id. Each
 * setter redraws all rows, because tap and arrow state are decided only while a row is bound, by
 * comparing that state with the group's id.
 */
package com.renvirix.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.renvirix.R
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.databinding.ItemSmartClassChatUserGroupInfoBinding
import com.renvirix.presentation.base.adapter.BaseListAdapter
import com.renvirix.presentation.base.adapter.BaseRecyclerViewHolder
import com.renvirix.presentation.model.smart_chat.ConversationUserGroupsUI

class SmartClassChatUserGroupsAdapter(
    private val callback: (item: ConversationUserGroupsUI) -> Unit
) :
    BaseListAdapter<ConversationUserGroupsUI, SmartClassChatUserGroupsAdapter.SmartClassChatUserGroupsViewHolder>(
        DIFF_CALLBACK
    ) {

    /**
     * While this is false (the default), no group row is clickable and no arrow is shown.
     */
    private var isMoreEnabled = false
    private var currentUserId = ""

    fun setIsMoreEnabled(isMoreEnabled: Boolean) {
        this.isMoreEnabled = isMoreEnabled
        notifyDataSetChanged()
    }

    /**
     * This value is compared against each group's id, not a user id, when deciding whether a row
     * is tappable.
     */
    fun setCurrentUserId(currentUserId: String) {
        this.currentUserId = currentUserId
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SmartClassChatUserGroupsViewHolder {
        val binding = ItemSmartClassChatUserGroupInfoBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SmartClassChatUserGroupsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SmartClassChatUserGroupsViewHolder, position: Int) {
        // If getItem yields null, the holder keeps its previous content.
        getItem(position)?.let { holder.onBindViewHolder(it) }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ConversationUserGroupsUI>() {
            override fun areItemsTheSame(
                oldItem: ConversationUserGroupsUI,
                newItem: ConversationUserGroupsUI
            ): Boolean {
                // Identity is the group id, and content is compared with equals, so a renamed
                // group or a changed picture URL rebinds the same row.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: ConversationUserGroupsUI,
                newItem: ConversationUserGroupsUI
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    inner class SmartClassChatUserGroupsViewHolder(
        val binding: ItemSmartClassChatUserGroupInfoBinding
    ) : BaseRecyclerViewHolder<ConversationUserGroupsUI>(binding.root) {

        override fun onBindViewHolder(item: ConversationUserGroupsUI) {
            // The same circular placeholder is used while loading and on failure, so a group whose
            // picture cannot be loaded looks the same as one that is still loading. Every drawable
            // is cropped to a circle.
            Glide.with(context)
                .load(
                    item.classPictureUrl
                )
                .placeholder(R.drawable.ic_logo_placeholder_circle)
                .error(R.drawable.ic_logo_placeholder_circle)
                .apply(RequestOptions().circleCrop())
                .into(binding.ivAvatarDiscussionOpen)

            binding.tvUserName.text = item.name

            binding.clRoot.setOnSingleClickListener {
                callback(item)
            }
            // Tappable only when "more" is on and the group id differs from the stored user id.
            // The arrow repeats the same test, so the two always agree.
            binding.clRoot.isClickable = isMoreEnabled && currentUserId != item.id
            binding.ivArrow.visibleOrGone(
                isMoreEnabled && currentUserId != item.id
            )
        }

    }
}
