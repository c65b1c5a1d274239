/*
 * Shows a day's time slots as a list of start times in HH:mm. The list diff treats two slots as
 * the same row when their start values match, and as unchanged when they are equal, so a submitted
 * list moves, inserts or rebinds rows keyed by start time.
 */
package com.renvirix.presentation.screen.consultation_details.appointments.edit_availability.availability.preview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.renvirix.common.extension.toHHmm
import com.renvirix.data.entities.consultations.response.HostSlotsResponse
import com.renvirix.databinding.ItemAvailabilityPreviewBinding
import com.renvirix.presentation.base.adapter.BaseListAdapter
import com.renvirix.presentation.base.adapter.BaseRecyclerViewHolder

class AvailabilitiesPreviewAdapter :
    BaseListAdapter<HostSlotsResponse, AvailabilitiesPreviewAdapter.ConsultationParticipantsViewHolder>(
        DIFF_CALLBACK
    ) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<HostSlotsResponse>() {
            // Start time is the row identity, so two slots with the same start in one list are
            // treated as the same item by the diff.
            override fun areItemsTheSame(
                oldItem: HostSlotsResponse,
                newItem: HostSlotsResponse
            ) = oldItem.start == newItem.start

            // Relies on HostSlotsResponse equality, so any field that equality covers being
            // different causes the row to be rebound.
            override fun areContentsTheSame(
                oldItem: HostSlotsResponse,
                newItem: HostSlotsResponse
            ) = oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConsultationParticipantsViewHolder {
        return ConsultationParticipantsViewHolder(
            ItemAvailabilityPreviewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ConsultationParticipantsViewHolder, position: Int) {
        // A null item from getItem leaves the holder as it was, without binding.
        getItem(position)?.let { holder.onBindViewHolder(it) }
    }

    inner class ConsultationParticipantsViewHolder(
        val binding: ItemAvailabilityPreviewBinding
    ) : BaseRecyclerViewHolder<HostSlotsResponse>(binding.root) {

        override fun onBindViewHolder(item: HostSlotsResponse) {
            with(binding) {
                // Only the start time is displayed. Other slot fields do not appear in the row.
                tvTimeStart.text = item.start.toHHmm()
            }
        }
    }
}
