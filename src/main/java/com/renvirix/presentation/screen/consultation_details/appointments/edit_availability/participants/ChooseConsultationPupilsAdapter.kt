/*
 * Binds each ConsultationPupils item to a checkbox and a duration spinner and reports user changes
 * through the two constructor callbacks. It holds no selection state, so a change shows only after
 * the caller submits a new list. Rows are recycled, so bind detaches the old listeners before
 * setting values; otherwise a programmatic check or selection would be reported against the
 * previously bound pupil. DiffUtil matches rows by pupilId and rebinds a row when the old and new
 * items are not equal.
 */
package com.renvirix.presentation.screen.consultation_details.appointments.edit_availability.participants

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.renvirix.R
import com.renvirix.data.enums.AppointmentDuration
import com.renvirix.data.model.consultations.ConsultationPupils
import com.renvirix.databinding.ItemConsultationChoosePupilsBinding

/**
 * Pupils of one class to invite; a checked pupil may get its own appointment length.
 */
class ChooseConsultationPupilsAdapter(
    private val checkedCallback: (ConsultationPupils, Boolean) -> Unit,
    private val durationCallback: (ConsultationPupils, Int) -> Unit
) : ListAdapter<ConsultationPupils, ChooseConsultationPupilsAdapter.PupilViewHolder>(DIFF_CALLBACK) {

    /**
     * OTHER is excluded, so spinner positions map one-to-one onto indexes of this list, and
     * durations[position] holds.
     */
    private val durations = AppointmentDuration.values().filter { it != AppointmentDuration.OTHER }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PupilViewHolder(ItemConsultationChoosePupilsBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: PupilViewHolder, position: Int) = holder.bind(getItem(position))

    inner class PupilViewHolder(private val binding: ItemConsultationChoosePupilsBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ConsultationPupils) = with(binding) {
            val context = root.context
            // The listener is cleared first; otherwise setting isChecked would fire the listener
            // captured for the row's previous item.
            cbPupil.setOnCheckedChangeListener(null)
            cbPupil.text = item.pupilName
            cbPupil.isChecked = item.isChecked
            cbPupil.setOnCheckedChangeListener { _, isChecked -> checkedCallback(item, isChecked) }

            // Only a checked pupil can have an individual length.
            spinnerIndividualDuration.isVisible = item.isChecked
            // Detached before the adapter and selection change so that neither triggers
            // durationCallback.
            spinnerIndividualDuration.onItemSelectedListener = null
            // A new adapter is built on every bind. Each label is formatted from the entry's
            // string resource with its minutes value.
            spinnerIndividualDuration.adapter = ArrayAdapter(
                context,
                android.R.layout.simple_spinner_dropdown_item,
                durations.map { context.getString(it.res, it.value) }
            )
            // The pupil's own length wins; otherwise the class default is shown.
            val minutes = item.slotMinutes ?: item.defaultDuration
            // A length that matches no entry gives -1 from indexOfFirst. coerceAtLeast turns that
            // into 0, so the first entry is shown.
            val shown = durations.indexOfFirst { it.value == minutes }.coerceAtLeast(0)
            // Passing false for animate just jumps to the entry.
            spinnerIndividualDuration.setSelection(shown, false)
            spinnerIndividualDuration.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // A spinner can report its current selection after a listener is attached, so
                    // a report equal to shown is ignored. Example: shown is 2, and a re-report of
                    // 2 sends nothing; picking 0 sends durations[0].value.
                    if (position != shown) durationCallback(item, durations[position].value)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) = Unit
            }
        }
    }

    private companion object {
        /**
         * Identity is pupilId, so a changed check or length rebinds the same row instead of
         * replacing it.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ConsultationPupils>() {
            override fun areItemsTheSame(oldItem: ConsultationPupils, newItem: ConsultationPupils) =
                oldItem.pupilId == newItem.pupilId

            override fun areContentsTheSame(oldItem: ConsultationPupils, newItem: ConsultationPupils) =
                oldItem == newItem
        }
    }
}
