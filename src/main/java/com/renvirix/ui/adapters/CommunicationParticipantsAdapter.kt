/*
 * Lists conversation participants as checkbox rows with initials and a power-user indicator. Each
 * checkbox change is forwarded to onItemClicked with the item and its new state. Tapping anywhere
 * on the row toggles the checkbox. Disabled participants get a disabled checkbox and a row that
 * cannot be clicked. singleSelectedParticipant reads the checked state back from the current list.
 */
package com.renvirix.ui.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.visible
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.databinding.ItemConversationParticipantBinding
import com.renvirix.domain.model.ConversationParticipant
import com.renvirix.presentation.base.adapter.BaseNewListAdapter
import com.renvirix.presentation.base.adapter.BaseNewRecyclerViewHolder

class CommunicationParticipantsAdapter(
    private val onItemClicked: (item: ConversationParticipant, isChecked: Boolean) -> Unit
) : BaseNewListAdapter<ConversationParticipant, CommunicationParticipantsAdapter.ConversationParticipantViewHolder>(DIFF_CALLBACK) {

    /**
     * This gives the first checked item in list order. It throws NoSuchElementException when none
     * is checked.
     */
    val singleSelectedParticipant: ConversationParticipant
        get() = currentList.first { it.isChecked }

    override fun onBindViewHolder(holder: ConversationParticipantViewHolder, position: Int) {
        getItem(position)?.let {
            holder.onBindViewHolder(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConversationParticipantViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_conversation_participant, parent, false)

        return ConversationParticipantViewHolder(view)
    }

    inner class ConversationParticipantViewHolder(itemView: View) :
        BaseNewRecyclerViewHolder<ConversationParticipant, ItemConversationParticipantBinding>(itemView) {

        override val viewBinding by viewBinding(ItemConversationParticipantBinding::class.java)

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(item: ConversationParticipant) {
            with(viewBinding) {

                tvUserInitials.visible()
                // Example: "anna" and "smith" give "An" + "S" = "AnS"; an empty name contributes
                // nothing.
                tvUserInitials.text = "${item.firstName.take(2).capitalize()}${item.lastName.take(1).uppercase()}"
                ivIndicator.visibleOrGone(item.isPowerUser)

                cbParticipant.text = "${item.firstName} ${item.lastName}"

                // The listener is removed before isChecked is restored, so rebinding a recycled
                // row does not call onItemClicked. It is attached again only after the state is
                // set.
                cbParticipant.setOnCheckedChangeListener(null)
                cbParticipant.isChecked = item.isChecked
                cbParticipant.isEnabled = !item.isDisabled

                root.setOnClickListener {
                    // toggle fires the checked-change listener set below, so a row tap and a
                    // checkbox tap report the same way.
                    cbParticipant.toggle()
                }


                // This must follow setOnClickListener, which makes the view clickable again.
                root.isClickable = !item.isDisabled
                cbParticipant.setOnCheckedChangeListener { _, isChecked ->
                    onItemClicked(item, isChecked)
                }
            }
        }
    }

    companion object {

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ConversationParticipant>() {

            // Rows are matched by id; their contents are compared with the participant's equals.
            override fun areItemsTheSame(oldItem: ConversationParticipant, newItem: ConversationParticipant): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: ConversationParticipant, newItem: ConversationParticipant): Boolean {
                return oldItem == newItem
            }
        }
    }
}
