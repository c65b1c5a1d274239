/*
 * Lists the colleagues taking part in a consultation, each row showing initials and the full name
 * built from a ConsultationColleague. Rows are bound through BaseListAdapter, and DIFF_CALLBACK
 * takes identity from the names and detects changes through equality.
 */
package com.renvirix.presentation.screen.consultation_details.details

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.renvirix.data.model.consultations.ConsultationColleague
import com.renvirix.databinding.ItemConversationParticipantInfoBinding
import com.renvirix.presentation.base.adapter.BaseListAdapter
import com.renvirix.presentation.base.adapter.BaseRecyclerViewHolder

class ConsultationColleagueParticipantAdapter(private val callback: (ConsultationColleague) -> Unit) :
    BaseListAdapter<ConsultationColleague, ConsultationColleagueParticipantAdapter.ConsultationParticipantsViewHolder>(
        DIFF_CALLBACK
    ) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConsultationParticipantsViewHolder =
        ConsultationParticipantsViewHolder(
            ItemConversationParticipantInfoBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: ConsultationParticipantsViewHolder, position: Int) {
        getItem(position)?.let { holder.onBindViewHolder(it) }
    }

    inner class ConsultationParticipantsViewHolder(val binding: ItemConversationParticipantInfoBinding) :
        BaseRecyclerViewHolder<ConsultationColleague>(binding.root) {
        override fun onBindViewHolder(item: ConsultationColleague) {
            with(binding) {
                // The initials are the first two letters of the first name with the first one
                // capitalized, plus the upper-cased first letter of the last name, so "anna" and
                // "smith" give "AnS"; shorter names simply yield fewer letters.
                tvUserInitials.text = item.firstName.take(2).capitalize().plus(item.lastName.take(1).uppercase())
                tvUserName.text = item.firstName.plus(" ").plus(item.lastName)
            }
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ConsultationColleague>() {
            // Identity is the first name followed directly by the last name, with no separator and
            // no id, so "Anna" and "Smith" match any other entry whose names join to "AnnaSmith".
            override fun areItemsTheSame(
                oldItem: ConsultationColleague,
                newItem: ConsultationColleague
            ): Boolean =
                oldItem.firstName + oldItem.lastName == newItem.firstName + newItem.lastName

            // A row rebinds when the old and new items are not equal.
            override fun areContentsTheSame(
                oldItem: ConsultationColleague,
                newItem: ConsultationColleague
            ): Boolean =
                oldItem == newItem
        }
    }
}
