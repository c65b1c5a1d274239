/*
 * Shows meeting time slots as cards, each labelled with its start time in hours and minutes and
 * styled by whether the slot is checked and enabled. A tap on a card hands the whole slot item to
 * the callback given to the constructor. The card's checked look comes only from the item, so it
 * changes only when the row is bound to a new item. DIFF_CALLBACK matches rows by slot id and
 * rebinds a row when the old and new items are not equal.
 */
package com.renvirix.presentation.adapter.meeting

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.color
import com.renvirix.common.extension.toHHmm
import com.renvirix.common.extension.setCheckedStyle
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.databinding.ItemAppointmentSlotBinding
import com.renvirix.presentation.base.adapter.BaseNewListAdapter
import com.renvirix.presentation.base.adapter.BaseNewRecyclerViewHolder
import com.renvirix.presentation.model.meeting.MeetingSlotItem

class AppointmentSlotsAdapter(
    private val callback: (MeetingSlotItem) -> Unit
) : BaseNewListAdapter<MeetingSlotItem, AppointmentSlotsAdapter.AppointmentSlotsViewHolder>(DIFF_CALLBACK) {

    inner class AppointmentSlotsViewHolder(itemView: View) :
        BaseNewRecyclerViewHolder<MeetingSlotItem, ItemAppointmentSlotBinding>(itemView) {

        override val viewBinding: ItemAppointmentSlotBinding by viewBinding(
            ItemAppointmentSlotBinding::class.java
        )

        override fun onBindViewHolder(item: MeetingSlotItem) {
            with(viewBinding) {
                // The listener is set again on every bind, so a recycled holder reports the item
                // it shows now, not the one it showed before.
                cvAppointmentSlot.setOnSingleClickListener { callback.invoke(item) }
                cvAppointmentSlot.isEnabled = item.enabled
                cvAppointmentSlot.setCheckedStyle(item.checked, item.enabled)
                tvTimeSlot.text = item.startDate.toHHmm()
                // Enabled slots get black text and disabled ones dark grey, set on each bind so a
                // recycled row does not keep the previous slot's colour.
                tvTimeSlot.setTextColor(
                    if (item.enabled) context.color(R.color.colorBasicBlack)
                    else context.color(R.color.grey_dark)
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppointmentSlotsViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        val view = inflater.inflate(R.layout.item_appointment_slot, parent, false)
        return AppointmentSlotsViewHolder(view)
    }

    override fun onBindViewHolder(holder: AppointmentSlotsViewHolder, position: Int) {
        // If getItem returns null, the holder is not rebound and keeps whatever it showed last.
        getItem(position)?.let { holder.onBindViewHolder(it) }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<MeetingSlotItem>() {
            // Items with the same id count as the same slot, so a changed slot is updated in place
            // rather than removed and inserted.
            override fun areItemsTheSame(oldItem: MeetingSlotItem, newItem: MeetingSlotItem) =
                oldItem.id == newItem.id

            // Any field that differs, such as checked going from false to true, makes the row
            // rebind.
            override fun areContentsTheSame(oldItem: MeetingSlotItem, newItem: MeetingSlotItem) =
                oldItem == newItem
        }
    }
}
