/*
 * Shows a list of attendance records, one row per record. Each row shows the date range of the
 * record's first dateInfoList entry, plus an optional comment and last-editor line. Its edit icon
 * hands the whole record to the openEditScreen callback. DIFF_CALLBACK decides which rows
 * ListAdapter moves or rebinds. onCreateViewHolder inflates the item binding, and onBindViewHolder
 * passes the item at each position to the inner view holder, which fills every view from scratch.
 */
package com.renvirix.presentation.screen.attendance.main.tabs.pupilattendance.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.renvirix.R
import com.renvirix.common.extension.toCurrentTimeZoneDate
import com.renvirix.common.extension.toDDMMYY
import com.renvirix.common.extension.toDDMMYY_COMMA_HHMM
import com.renvirix.common.extension.toUTCDDMMYYString
import com.renvirix.common.extension.visible
import com.renvirix.data.model.attendance.ClassRegisterAttendances
import com.renvirix.databinding.ItemAttendanceHistoryBinding
import com.renvirix.presentation.base.adapter.BaseListAdapter
import com.renvirix.presentation.base.adapter.BaseRecyclerViewHolder
import java.util.Calendar
import java.util.Date

class AttendanceHistoryAdapter(
    private val openEditScreen: (ClassRegisterAttendances) -> Unit
) :
    BaseListAdapter<ClassRegisterAttendances, AttendanceHistoryAdapter.AttendanceHistoryViewHolder>(
        DIFF_CALLBACK
    ) {

    companion object {
        private val DIFF_CALLBACK =
            object : DiffUtil.ItemCallback<ClassRegisterAttendances>() {
                override fun areItemsTheSame(
                    oldItem: ClassRegisterAttendances,
                    newItem: ClassRegisterAttendances
                ): Boolean {
                    // Items are matched by pupilId alone, so two records with equal pupilId count
                    // as the same item, and areContentsTheSame then decides whether to rebind.
                    return oldItem.pupilId == newItem.pupilId
                }

                override fun areContentsTheSame(
                    oldItem: ClassRegisterAttendances,
                    newItem: ClassRegisterAttendances
                ): Boolean {
                    // Uses the equals of ClassRegisterAttendances to detect changed contents.
                    return oldItem == newItem
                }
            }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AttendanceHistoryViewHolder {
        val binding =
            ItemAttendanceHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AttendanceHistoryViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: AttendanceHistoryViewHolder,
        position: Int
    ) {
        // A null item leaves the holder without a bind.
        getItem(position)?.let { holder.onBindViewHolder(it) }
    }

    inner class AttendanceHistoryViewHolder(val binding: ItemAttendanceHistoryBinding) :
        BaseRecyclerViewHolder<ClassRegisterAttendances>(binding.root) {
        /**
         * dateInfoList must be non-empty, since first() throws NoSuchElementException on an empty
         * list.
         */
        override fun onBindViewHolder(item: ClassRegisterAttendances) {
            // Full-day entries show only the date; other entries add the time.
            val formatDate: (Date) -> String =
                if (item.dateInfoList.first().isFullDay) Date::toDDMMYY
                else Date::toDDMMYY_COMMA_HHMM
            binding.tvStartDate.text =
                formatDate.invoke(item.dateInfoList.first().startDate)
            binding.tvEndDate.text =
                if (item.dateInfoList.first().endDate == "9999-12-31T23:59:59.999Z".toCurrentTimeZoneDate()) "--:--"
                else if (item.dateInfoList.first().isFullDay) {
                    val endDate = item.dateInfoList.first().endDate
                    val calendar = Calendar.getInstance()
                    calendar.time = endDate
                    // For full-day entries one second is subtracted, so an end exactly on a day
                    // boundary lands in the previous day: 00:00:00 on the 5th becomes 23:59:59 on
                    // the 4th before UTC formatting.
                    calendar.add(Calendar.SECOND, -1)
                    val updatedDate = calendar.time
                    updatedDate.toUTCDDMMYYString()
                } else formatDate.invoke(item.dateInfoList.first().endDate)

            // Null or empty notes hide tvComment.
            binding.tvComment.visibility = View.GONE
            // Resetting to GONE first matters because holders are recycled; without it, a record
            // with no notes would keep the previous row's comment.
            item.notes?.takeIf { it.isNotEmpty() }?.let {
                binding.tvComment.text = "${context.getString(R.string.comment_with_colon)} $it"
                binding.tvComment.visible()
            }

            // Null or empty names hide tvEditBy.
            binding.tvEditBy.visibility = View.GONE
            // Same reset-then-show pattern as the comment line, for the same recycling reason.
            item.lastEditedByName?.takeIf { it.isNotEmpty() }?.let {
                binding.tvEditBy.text = "${context.getString(R.string.last_edit_by_with_colon)} $it"
                binding.tvEditBy.visible()
            }

            // The listener is replaced on every bind so it captures the item now bound, not the
            // one from an earlier position.
            binding.ivEditSlot.setOnClickListener { openEditScreen(item) }
        }
    }
}
