/*
 * Shows each pupil as a radio button carrying the name and the pupil's slot length in minutes. The
 * checked state always comes from the bound item, never from the button itself. A tap therefore
 * only reports the row position through callback, and the view model decides the selection and
 * re-submits the list. DiffUtil identifies rows by name and compares whole items, so a changed
 * checked flag rebinds just the affected rows.
 */
package com.renvirix.presentation.screen.consultation_details.appointments.create_appointment.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.databinding.ItemCreateAppointmentSelectPupilBinding
import com.renvirix.presentation.base.adapter.BaseNewListAdapter
import com.renvirix.presentation.base.adapter.BaseNewRecyclerViewHolder

/**
 * Pupils to pick for a new appointment, one at a time; a tap reports the row's position.
 */
class CreateAppointmentPupilsAdapter(private val callback: (Int) -> Unit) :
    BaseNewListAdapter<CreateAppointmentUIBlock.Pupil, CreateAppointmentPupilsAdapter.PupilViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PupilViewHolder =
        PupilViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_create_appointment_select_pupil, parent, false)
        )

    override fun onBindViewHolder(holder: PupilViewHolder, position: Int) {
        // Binds only when the list returns an item for this position.
        getItem(position)?.let { holder.onBindViewHolder(it) }
    }

    inner class PupilViewHolder(itemView: View) :
        BaseNewRecyclerViewHolder<CreateAppointmentUIBlock.Pupil, ItemCreateAppointmentSelectPupilBinding>(itemView) {

        override val viewBinding: ItemCreateAppointmentSelectPupilBinding by viewBinding(ItemCreateAppointmentSelectPupilBinding::class.java)

        override fun onBindViewHolder(item: CreateAppointmentUIBlock.Pupil) {
            with(viewBinding) {
                selectPupilRadioButton.text = item.name
                // Set on every bind, so a recycled row never keeps the check of the pupil it
                // showed before.
                selectPupilRadioButton.isChecked = item.isChecked
                // Example: slotMinutes 15 is passed as the string "15" into the amount_min
                // resource.
                selectPupilDuration.text = context.getString(R.string.amount_min, item.slotMinutes.toString())
                // The listener is replaced on every bind and reads bindingAdapterPosition at click
                // time, not at bind time, so it reports where the row is now. That may be -1 for a
                // row being removed, which the view model turns into an empty selection.
                selectPupilRadioButton.setOnSingleClickListener { callback(bindingAdapterPosition) }
            }
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<CreateAppointmentUIBlock.Pupil>() {
            // Two pupils with the same name count as the same row for diffing.
            override fun areItemsTheSame(oldItem: CreateAppointmentUIBlock.Pupil, newItem: CreateAppointmentUIBlock.Pupil) =
                oldItem.name == newItem.name

            override fun areContentsTheSame(oldItem: CreateAppointmentUIBlock.Pupil, newItem: CreateAppointmentUIBlock.Pupil) =
                oldItem == newItem
        }
    }
}
