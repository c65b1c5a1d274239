/*
 * Shows the members of a user group as rows with initials, full name, role badges and an optional
 * arrow. The list itself comes through the base list adapter, which uses DIFF_CALLBACK to match
 * rows by id. Three setters hold the display state that every row reads while binding: whether the
 * "more" action is on, the viewing user's id and the chat creator's id. Each setter redraws the
 * whole list, so they can be called in any order. Whether a row accepts taps and shows its arrow
 * is decided during binding from that shared state together with the row's own fields.
 */
package com.renvirix.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.data.entities.ConversationUserRole
import com.renvirix.data.entities.conversations.smart_class.ConversationUserGroupUsers
import com.renvirix.databinding.ItemConversationParticipantInfoBinding
import com.renvirix.presentation.base.adapter.BaseListAdapter
import com.renvirix.presentation.base.adapter.BaseRecyclerViewHolder

class SmartClassChatUserGroupParticipantsAdapter(
    private val callback: (item: ConversationUserGroupUsers) -> Unit
) :
    BaseListAdapter<ConversationUserGroupUsers, SmartClassChatUserGroupParticipantsAdapter.SmartClassChatUserGroupParticipantsViewHolder>(
        DIFF_CALLBACK
    ) {

    /**
     * While this is false (the default), no row is clickable and no arrow is shown, whatever the
     * ids hold.
     */
    private var isMoreEnabled = false
    private var currentUserId = ""
    private var chatCreatorId = ""

    /**
     * Each setter rebinds every row, because the clickable state is only computed in binding;
     * three setter calls in a row mean three full redraws.
     */
    fun setIsMoreEnabled(isMoreEnabled: Boolean) {
        this.isMoreEnabled = isMoreEnabled
        notifyDataSetChanged()
    }

    fun setCurrentUserId(currentUserId: String) {
        this.currentUserId = currentUserId
        notifyDataSetChanged()
    }

    fun setChatCreatorId(chatCreatorId: String) {
        this.chatCreatorId = chatCreatorId
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SmartClassChatUserGroupParticipantsViewHolder {
        val binding = ItemConversationParticipantInfoBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SmartClassChatUserGroupParticipantsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SmartClassChatUserGroupParticipantsViewHolder, position: Int) {
        // If getItem yields null, the holder keeps whatever it showed before.
        getItem(position)?.let { holder.onBindViewHolder(it) }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ConversationUserGroupUsers>() {
            override fun areItemsTheSame(oldItem: ConversationUserGroupUsers, newItem: ConversationUserGroupUsers): Boolean {
                // Rows are matched by id and then compared with equals, so a changed name or role
                // rebinds the existing row instead of replacing it.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: ConversationUserGroupUsers, newItem: ConversationUserGroupUsers): Boolean {
                return oldItem == newItem
            }
        }
    }

    inner class SmartClassChatUserGroupParticipantsViewHolder(
        val binding: ItemConversationParticipantInfoBinding
    ) : BaseRecyclerViewHolder<ConversationUserGroupUsers>(binding.root) {

        override fun onBindViewHolder(item: ConversationUserGroupUsers) {
            // Up to two letters of the first name, with the first one capitalized, plus the
            // uppercased first letter of the last name; firstName "anna" and lastName "smith" give
            // "AnS". Shorter or empty names just contribute fewer letters.
            binding.tvUserInitials.text =
                "${item.firstName.take(2).capitalize()}${
                    item.lastName.take(1).uppercase()
                }"
            binding.ivIndicator.visibleOrGone(item.isOrganizationPowerUser)
            binding.tvUserName.text = "${item.firstName} ${item.lastName}"
            binding.tvUserAdminRole.visibleOrGone(ConversationUserRole.get(item.role) == ConversationUserRole.ADMIN)
            binding.tvUserReadOnlyRole.visibleOrGone(ConversationUserRole.get(item.role) == ConversationUserRole.READ_ONLY)
            // The clickable flag is assigned after the listener so that it has the final say on
            // whether the row takes taps.
            binding.clRoot.setOnSingleClickListener {
                callback(item)
            }
            // A row is tappable only if "more" is enabled, the member is not the viewing user, is
            // an organization power user and is not the chat creator. For example, with "more" on,
            // a power user who created the chat stays inert. The arrow below uses the same test,
            // so it shows exactly when the row is tappable.
            binding.clRoot.isClickable =
                isMoreEnabled && currentUserId != item.userId && item.isOrganizationPowerUser && item.userId != chatCreatorId
            binding.ivArrow.visibleOrGone(
                isMoreEnabled && currentUserId != item.userId && item.isOrganizationPowerUser && item.userId != chatCreatorId
            )
        }

    }
}
