/*
 * Shows a list of consultation pupils, one row each with the pupil's name and slot length in
 * minutes. The adapter inflates item_consultation_pupil_duration for each row, and the view holder
 * fills that row through a view-binding delegate. DIFF_CALLBACK is handed to the base list adapter
 * so it can match old and new list entries.
 */
package com.renvirix.presentation.screen.consultation_details.details.pupils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.data.model.consultations.ConsultationPupils
import com.renvirix.databinding.ItemConsultationPupilDurationBinding
import com.renvirix.presentation.base.adapter.BaseNewListAdapter
import com.renvirix.presentation.base.adapter.BaseNewRecyclerViewHolder

internal class ConsultationPupilsDurationAdapter :
    BaseNewListAdapter<ConsultationPupils, ConsultationPupilsDurationAdapter.ConsultationPupilsDurationViewHolder>(
        DIFF_CALLBACK,
    ) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ConsultationPupilsDurationViewHolder {
        return ConsultationPupilsDurationViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_consultation_pupil_duration, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ConsultationPupilsDurationViewHolder, position: Int) {
        // When getItem returns null, binding is skipped and a recycled row keeps the text it
        // showed before.
        getItem(position)?.let { holder.onBindViewHolder(it) }
    }

    internal inner class ConsultationPupilsDurationViewHolder(itemView: View) :
        BaseNewRecyclerViewHolder<ConsultationPupils, ItemConsultationPupilDurationBinding>(
            itemView
        ) {

        override val viewBinding: ItemConsultationPupilDurationBinding
            by viewBinding(ItemConsultationPupilDurationBinding::class.java)

        override fun onBindViewHolder(item: ConsultationPupils) {
            viewBinding.apply {
                tvPupilName.text = item.pupilName
                // The duration text is cleared when slotMinutes is null; 15 is passed to
                // amount_min as the string "15".
                tvPupilDuration.text = item.slotMinutes?.let {
                    context.getString(R.string.amount_min, it.toString())
                }.orEmpty()
            }
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ConsultationPupils>() {

            // Rows are matched by pupilId, so the same pupil with a changed slotMinutes counts as
            // the same row, which is then rebound.
            override fun areItemsTheSame(
                oldItem: ConsultationPupils,
                newItem: ConsultationPupils,
            ): Boolean = oldItem.pupilId == newItem.pupilId

            // Row contents are compared with equals, so a rebind happens only when equals reports
            // a difference.
            override fun areContentsTheSame(
                oldItem: ConsultationPupils,
                newItem: ConsultationPupils,
            ): Boolean = oldItem == newItem
        }
    }
}
