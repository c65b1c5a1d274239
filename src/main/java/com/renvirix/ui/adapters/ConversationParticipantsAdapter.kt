/*
 * Displays conversation participants as rows with initials, full name, a power-user indicator and
 * admin or read-only badges, and passes a tapped participant to callback. The list is diffed by
 * participant, but two adapter-wide values, isMoreEnabled and currentUserId, are not part of the
 * items. Changing either one through its setter rebinds every row, because DiffUtil compares only
 * items and would not notice the change. Whether a row can be tapped and shows its arrow depends
 * on both values.
 */
package com.renvirix.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.data.entities.ConversationUserRole
import com.renvirix.databinding.ItemConversationParticipantInfoBinding
import com.renvirix.domain.model.ActiveConversationParticipant
import com.renvirix.presentation.base.adapter.BaseListAdapter
import com.renvirix.presentation.base.adapter.BaseRecyclerViewHolder

class ConversationParticipantsAdapter(
    private val callback: (ActiveConversationParticipant) -> Unit
) : BaseListAdapter<ActiveConversationParticipant, ConversationParticipantsAdapter.ConversationParticipantsViewHolder>(
    DIFF_CALLBACK
) {

    companion object {
        /**
         * Two rows are the same participant when their ids match, and they need no rebind when the
         * participants are equal by ==.
         */
        private val DIFF_CALLBACK =
            object : DiffUtil.ItemCallback<ActiveConversationParticipant>() {
                override fun areItemsTheSame(
                    oldItem: ActiveConversationParticipant,
                    newItem: ActiveConversationParticipant
                ) = oldItem.id == newItem.id

                override fun areContentsTheSame(
                    oldItem: ActiveConversationParticipant,
                    newItem: ActiveConversationParticipant
                ) = oldItem == newItem
            }
    }

    private var isMoreEnabled = false

    private var currentUserId = ""

    /**
     * Each bind reads this flag, so every row is rebound to update its tap target and arrow.
     */
    fun setIsMoreEnabled(value: Boolean) {
        isMoreEnabled = value
        notifyDataSetChanged()
    }

    /**
     * Compared against each item's id, so after the rebind the current user's own row gets no tap
     * target or arrow.
     */
    fun setCurrentUserId(value: String) {
        currentUserId = value
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ConversationParticipantsViewHolder {
        return ConversationParticipantsViewHolder(
            ItemConversationParticipantInfoBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(
        holder: ConversationParticipantsViewHolder,
        position: Int
    ) {
        getItem(position)?.let { holder.onBindViewHolder(it) }
    }

    inner class ConversationParticipantsViewHolder(
        val binding: ItemConversationParticipantInfoBinding
    ) : BaseRecyclerViewHolder<ActiveConversationParticipant>(binding.root) {
        override fun onBindViewHolder(item: ActiveConversationParticipant) {
            binding.apply {
                // Initials are up to two letters of the first name, with the first one
                // capitalized, plus the first letter of the last name in upper case: firstName
                // anna and lastName smith give AnS.
                tvUserInitials.text = item.firstName.take(2).capitalize() +
                        item.lastName.take(1).uppercase()
                ivIndicator.visibleOrGone(item.isOrganizationPowerUser)
                tvUserName.text = "${item.firstName} ${item.lastName}"
                tvUserAdminRole.visibleOrGone(item.role == ConversationUserRole.ADMIN)
                tvUserReadOnlyRole.visibleOrGone(
                    item.role == ConversationUserRole.READ_ONLY
                )
                clRoot.setOnSingleClickListener {
                    this@ConversationParticipantsAdapter.callback(item)
                }
                // Set after the click listener so that this value decides whether taps are
                // accepted. A row can be tapped, and shows its arrow, only when more is enabled
                // and the row is not the current user's.
                clRoot.isClickable = isMoreEnabled && currentUserId != item.id
                ivArrow.visibleOrGone(isMoreEnabled && currentUserId != item.id)
            }
        }

    }
}
