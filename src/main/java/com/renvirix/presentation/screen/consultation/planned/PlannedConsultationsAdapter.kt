/*
 * Shows planned consultation appointments as RecyclerView rows, one row per
 * ConsultationAppointment. Each holder inflates its own row binding, and binding fills the icon,
 * title, start time with duration, and pupil line, choosing between teacher and pupil variants by
 * isAppointmentWithTeacher. Tapping a row passes the appointment id to callback, while the
 * calendar icon passes the whole appointment to onCalendarClick. DIFF_CALLBACK lets the list match
 * rows by id and redraw only those whose contents differ.
 */
package com.renvirix.presentation.screen.consultation.planned

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import com.renvirix.R
import com.renvirix.common.extension.toDDMMYY_COMMA_HHMM
import com.renvirix.common.extension.visible
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.data.model.consultations.ConsultationAppointment
import com.renvirix.databinding.ItemConsultationPlannedBinding
import com.renvirix.presentation.base.adapter.BaseListAdapter
import com.renvirix.presentation.base.adapter.BaseRecyclerViewHolder

class PlannedConsultationsAdapter(
    private val callback: (String) -> Unit,
    private val onCalendarClick: (ConsultationAppointment) -> Unit
) : BaseListAdapter<ConsultationAppointment, PlannedConsultationsAdapter.PlannedConsultationsViewHolder>(DIFF_CALLBACK) {
    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): PlannedConsultationsViewHolder {
        val binding = ItemConsultationPlannedBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return PlannedConsultationsViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: PlannedConsultationsViewHolder, position: Int
    ) {
        // A null item leaves the holder unbound, so a recycled row keeps what it showed before.
        getItem(position)?.let { holder.onBindViewHolder(it) }
    }

    inner class PlannedConsultationsViewHolder(
        val binding: ItemConsultationPlannedBinding
    ) : BaseRecyclerViewHolder<ConsultationAppointment>(binding.root) {
        override fun onBindViewHolder(item: ConsultationAppointment) = with(binding) {
            ivMessageTypeIcon.setImageDrawable(
                context.getDrawable(
                    if (item.isAppointmentWithTeacher) {
                        R.drawable.ic_learnhub
                    } else {
                        R.drawable.ic_smile
                    }
                )
            )
            tvAppointmentTopic.text = if (item.isAppointmentWithTeacher) item.hostName else item.pupilName
            // The formatted start and the minutes text are joined with " / " into one argument for
            // R.string.start; for example, a durationMinutes of 30 goes to amount_min as "30".
            tvAppointmentDuration.text = context.getString(
                R.string.start,
                "${item.start?.toDDMMYY_COMMA_HHMM()} / ${
                    context.getString(
                        R.string.amount_min,
                        item.durationMinutes.toString()
                    )
                }"
            )
            tvPupilName.text = context.getString(
                R.string.pupil_with_colon, item.pupilName
            )
            tvPupilName.visibleOrGone(item.isAppointmentWithTeacher)
            clMessageItem.setOnSingleClickListener { callback(item.id) }
            // Visibility is set on every bind, so a recycled row always shows the calendar icon.
            ivCalendar.visible()
            ivCalendar.setOnSingleClickListener { onCalendarClick(item) }
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ConsultationAppointment>() {
            override fun areItemsTheSame(
                oldItem: ConsultationAppointment, newItem: ConsultationAppointment
            ): Boolean {
                // Rows count as the same appointment when their ids match, even if other fields
                // changed.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: ConsultationAppointment, newItem: ConsultationAppointment
            ): Boolean {
                // Uses the model's equals, so any field that equals compares triggers a rebind.
                return oldItem == newItem
            }
        }
    }
}
