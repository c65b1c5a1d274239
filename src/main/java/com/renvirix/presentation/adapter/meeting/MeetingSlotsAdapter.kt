/*
 * Shows meeting time slots as checkbox rows labelled with their start time and passes only the
 * slot id to the callback when a row is tapped. cbSlot is filled by
 * MeetingSlotsAdapter$ViewHolder_ViewBinding, and that must happen before onBindViewHolder runs,
 * or reading the lateinit field throws. DIFF_CALLBACK treats items with equal ids as the same slot
 * and rebinds a row when the items are not equal.
 */
package com.renvirix.presentation.adapter.meeting

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import butterknife.BindView
import com.renvirix.R
import com.renvirix.common.extension.color
import com.renvirix.common.extension.setTextStyle
import com.renvirix.common.extension.toHHmm
import com.renvirix.presentation.base.adapter.BaseListAdapter
import com.renvirix.presentation.base.adapter.BaseRecyclerViewHolder
import com.renvirix.presentation.model.meeting.MeetingSlotItem
import com.renvirix.presentation.view.ManualCheckBox

class MeetingSlotsAdapter(
    private val callback: (id: String) -> Unit
) : BaseListAdapter<MeetingSlotItem, MeetingSlotsAdapter.ViewHolder>(DIFF_CALLBACK) {

    inner class ViewHolder(itemView: View) : BaseRecyclerViewHolder<MeetingSlotItem>(itemView) {
        @BindView(R.id.cb_slot)
        lateinit var cbSlot: ManualCheckBox

        override fun onBindViewHolder(item: MeetingSlotItem) {
            cbSlot.run {
                // The listener is replaced on each bind, so a recycled row reports the id of the
                // slot it shows now.
                setOnClickListener { callback(item.id) }
                isEnabled = item.enabled
                // Checked state is taken from the item on every bind, so a recycled row never
                // keeps another slot's state.
                isChecked = item.checked
                text = item.startDate.toHHmm()
                // setTextStyle reads isChecked after it has just been set, so the text style
                // follows item.checked.
                setTextStyle(isChecked)
            }
            // Enabled slots get dark bluish grey text and disabled ones dark grey, applied on
            // every bind so a reused row does not keep an old colour.
            val color = if (item.enabled) context.color(R.color.colorBasicDarkBluishGrey)
                        else context.color(R.color.grey_dark)
            cbSlot.setTextColor(color)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val view = inflater.inflate(R.layout.item_meeting_slot, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.onBindViewHolder(item)
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<MeetingSlotItem>() {
            // Equal ids mean the same slot, so a changed slot is updated in place instead of being
            // removed and inserted.
            override fun areItemsTheSame(oldItem: MeetingSlotItem, newItem: MeetingSlotItem) =
                oldItem.id == newItem.id

            // Any differing field, such as enabled or checked, makes the row rebind.
            override fun areContentsTheSame(oldItem: MeetingSlotItem, newItem: MeetingSlotItem) =
                oldItem == newItem
        }
    }
}
