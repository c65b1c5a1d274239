/*
 * Shows consultations as RecyclerView rows, each with its topic, date period, an unread marker and
 * a prompt that depends on the role. Each new holder gets a freshly inflated row binding. Binding
 * takes the item at a position and hands it to the inner holder, which fills the views. The holder
 * also wires a click that passes the consultation id and a parent flag to the constructor
 * callback. The diff callback matches rows by id, so list updates redraw only the rows that
 * changed.
 */
package com.renvirix.presentation.screen.consultation.consultationdays

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.renvirix.R
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.data.enums.RoleType
import com.renvirix.data.model.consultations.Consultation
import com.renvirix.databinding.ItemConsultationDayBinding
import com.renvirix.presentation.base.adapter.BaseListAdapter
import com.renvirix.presentation.base.adapter.BaseRecyclerViewHolder

class ConsultationDaysAdapter(
    private val callback: (consultationId: String, isParent: Boolean) -> Unit
) : BaseListAdapter<Consultation, ConsultationDaysAdapter.ConsultationDaysViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConsultationDaysViewHolder {
        return ConsultationDaysViewHolder(
            ItemConsultationDayBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ConsultationDaysViewHolder, position: Int) {
        val item = getItem(position)
        // If getItem yields null, the holder is left as it was and keeps any content bound
        // earlier.
        holder.onBindViewHolder(item ?: return)
    }

    inner class ConsultationDaysViewHolder(val binding: ItemConsultationDayBinding) :
        BaseRecyclerViewHolder<Consultation>(binding.root) {

        override fun onBindViewHolder(item: Consultation) {
            binding.ivNotReadMessage.visibleOrGone(item.hasUpdates)
            binding.tvConsultationTopic.text = item.title
            binding.tvConsultationDaysPeriod.text = "${item.start} - ${item.end}"
            // A parent with no appointments gets the booking prompt, and a teacher with no
            // availabilities gets the planning prompt; every other case gives an empty string.
            // actorType is lowercased before it is compared with the RoleType values.
            binding.tvActionWithConsultation.text = when {
                item.appointmentsCount == 0 && item.actorType.lowercase() == RoleType.PARENT.value -> context.getString(
                    R.string.book_your_appointments
                )
                item.availabilitiesCount == 0 && item.actorType.lowercase() == RoleType.TEACHER.value -> context.getString(
                    R.string.plan_availability
                )
                else -> ""
            }
            // Hides the action label when no prompt applied, so an empty view takes no space.
            binding.tvActionWithConsultation.visibleOrGone(binding.tvActionWithConsultation.text.isNotEmpty())
            binding.clMessageItem.setOnSingleClickListener {
                // The parent flag is an exact, case-sensitive match on "Parent", unlike the
                // lowercased comparison used for the prompt.
                callback(item.consultationId, item.actorType == "Parent")
            }
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Consultation>() {
            // Matching on id lets an edited consultation keep its row instead of being removed and
            // inserted again.
            override fun areItemsTheSame(oldItem: Consultation, newItem: Consultation): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: Consultation, newItem: Consultation): Boolean =
                oldItem == newItem
        }
    }
}
