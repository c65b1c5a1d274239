/*
 * Lists one row per class availability in a RecyclerView and passes the tapped row's item to the
 * callback given at construction. DiffUtil compares rows in two steps: classId decides whether two
 * items are the same row, and equality of the whole item decides whether that row needs rebinding.
 * Each view holder inflates the item layout, reads its views through view binding, and formats the
 * availability text and its colour on every bind.
 */
package com.renvirix.presentation.screen.consultation_details.appointments.edit_availability

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import by.kirich1409.viewbindingdelegate.viewBinding

import com.renvirix.R
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.data.entities.consultations.mapAvailabilitiesToString
import com.renvirix.data.model.consultations.ClassAvailabilities
import com.renvirix.databinding.ItemClassAppointmentBinding
import com.renvirix.presentation.base.adapter.BaseNewListAdapter
import com.renvirix.presentation.base.adapter.BaseNewRecyclerViewHolder

class ClassesAvailabilityAdapter(private val callback: (ClassAvailabilities) -> Unit) :
    BaseNewListAdapter<ClassAvailabilities, ClassesAvailabilityAdapter.PupilsCheckListViewHolder>(
        DIFF_CALLBACK
    ) {

    companion object {
        /**
         * Matching on classId lets an existing row be updated in place when only its
         * availabilities or name change, rather than being removed and inserted again.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ClassAvailabilities>() {
            override fun areItemsTheSame(
                oldItem: ClassAvailabilities,
                newItem: ClassAvailabilities
            ): Boolean {
                return oldItem.classId == newItem.classId
            }

            override fun areContentsTheSame(
                oldItem: ClassAvailabilities,
                newItem: ClassAvailabilities
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PupilsCheckListViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_class_appointment, parent, false)
        return PupilsCheckListViewHolder(view)
    }

    override fun onBindViewHolder(holder: PupilsCheckListViewHolder, position: Int) {
        // The nullable item is guarded with ?.let, so a null item leaves the holder's previous
        // content untouched.
        getItem(position)?.let { holder.onBindViewHolder(it) }
    }

    inner class PupilsCheckListViewHolder(itemView: View) :
        BaseNewRecyclerViewHolder<ClassAvailabilities, ItemClassAppointmentBinding>(itemView) {

        override val viewBinding: ItemClassAppointmentBinding by viewBinding(ItemClassAppointmentBinding::class.java)

        override fun onBindViewHolder(item: ClassAvailabilities) {
            with(viewBinding) {
                // A null className falls back to the all-classes label.
                tvClassName.text = item.className ?: context.getString(R.string.all_classes)
                // An empty availabilities list gives null text, so the time field is cleared
                // instead of formatted.
                val text = item.availabilities.takeIf { it.isNotEmpty() }
                    ?.mapAvailabilitiesToString(context, item.frequency)
                // Text equal to the plan-availabilities string is shown in grey; any other result,
                // null included, is shown in black.
                val tvColor = if (text == context.getString(R.string.plan_availabilities)) {
                    context.getColor(R.color.colorBasicDarkBluishGreyText)
                } else {
                    context.getColor(R.color.colorBasicBlack)
                }
                tvAppointmentTime.setTextColor(tvColor)
                tvAppointmentTime.text = text
                // The listener is set again on every bind, so a recycled holder reports the item
                // it currently shows.
                clClassAppointment.setOnSingleClickListener {
                    callback(item)
                }
            }
        }
    }
}
