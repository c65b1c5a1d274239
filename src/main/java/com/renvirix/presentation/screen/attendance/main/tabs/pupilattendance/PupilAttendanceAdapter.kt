/*
 * Renders one RecyclerView row per pupil's class register attendance: the name, a status icon, the
 * attendance times on the selected day, and a start/stop button that appears only when that day is
 * today. ListAdapter diffing, via DIFF_CALLBACK, decides which rows rebind. Each bind builds the
 * time text with formatPupilDates, which classifies entries with compareStartDate and
 * compareEndDate. Every tap is passed out through the four constructor callbacks; the adapter
 * itself changes no data. An entry whose end date is the maximum date counts as still running.
 */
package com.renvirix.presentation.screen.attendance.main.tabs.pupilattendance

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.renvirix.R
import com.renvirix.common.extension.hasSameDay
import com.renvirix.common.extension.toCurrentTimeZoneDate
import com.renvirix.common.extension.toHHmm
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.data.enums.AttendanceType
import com.renvirix.data.model.attendance.ClassRegisterAttendances
import com.renvirix.databinding.ItemPupilAttendanceBinding
import com.renvirix.presentation.base.adapter.BaseListAdapter
import com.renvirix.presentation.base.adapter.BaseRecyclerViewHolder
import java.util.Calendar
import java.util.Date

/**
 * Row taps open the history, the add button opens the edit history, and the start/stop button
 * calls either startAttendance with the item or endAttendance with the running entry's id.
 */
class PupilAttendanceAdapter(
    private val openHistoryScreen: (ClassRegisterAttendances) -> Unit,
    private val startAttendance: (ClassRegisterAttendances) -> Unit,
    private val endAttendance: (String) -> Unit,
    private val openEditHistoryScreen: (ClassRegisterAttendances) -> Unit
) : BaseListAdapter<ClassRegisterAttendances, PupilAttendanceAdapter.PupilAttendanceViewHolder>(
    DIFF_CALLBACK
) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ClassRegisterAttendances>() {
            override fun areItemsTheSame(
                oldItem: ClassRegisterAttendances, newItem: ClassRegisterAttendances
            ): Boolean {
                // Items are matched by the pupil's master data id, so a pupil whose entry list
                // changes stays the same item and differs only by content.
                return oldItem.pupilMasterDataId == newItem.pupilMasterDataId
            }

            override fun areContentsTheSame(
                oldItem: ClassRegisterAttendances, newItem: ClassRegisterAttendances
            ): Boolean {
                // Content equality relies on the model's equals, so any difference it compares
                // makes DiffUtil rebind the row.
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PupilAttendanceViewHolder {
        return PupilAttendanceViewHolder(
            ItemPupilAttendanceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: PupilAttendanceViewHolder, position: Int) {
        // A null item leaves the holder unbound rather than failing.
        holder.onBindViewHolder(getItem(position) ?: return)
    }


    inner class PupilAttendanceViewHolder(val binding: ItemPupilAttendanceBinding) :
        BaseRecyclerViewHolder<ClassRegisterAttendances>(binding.root) {

        override fun onBindViewHolder(item: ClassRegisterAttendances) = with(binding) {
            // When attendanceDay is null, the time text is empty and the start/stop button is
            // hidden.
            val currentDate = item.attendanceDay
            tvPupilName.text = "${item.pupilFirstName} ${item.pupilLastName}"

            // Every type other than ATTENDANCE, including null, gets the restriction icon.
            val checkIcon = when (item.attendanceType) {
                AttendanceType.ATTENDANCE -> R.drawable.ic_check_circle
                else -> R.drawable.ic_restriction_circle
            }
            ivCheck.setImageDrawable(context.getDrawable(checkIcon))

            tvAbsenceTime.text = formatPupilDates(item, currentDate)
            // The time row is hidden when the pupil has no entries, even though its text was set
            // above.
            llAttendanceTime.visibleOrGone(item.dateInfoList.isNotEmpty())

            root.setOnClickListener {
                openHistoryScreen(item)
            }

            // A null day counts as not today.
            val hasSameDay = currentDate?.hasSameDay(Date()) == true
            ivStartAttendance.visibleOrGone(hasSameDay)

            // An entry whose end date is the maximum date is an attendance still in progress
            if (hasSameDay) {
                // If any entry is still running, the button shows a square (stop); otherwise it
                // shows a triangle (start).
                val btnDayAttendance =
                    item.dateInfoList.any { it.endDate == "9999-12-31T23:59:59.999Z".toCurrentTimeZoneDate() }
                val btnIcon = if (btnDayAttendance) {
                    R.drawable.btn_square
                } else {
                    R.drawable.btn_triangle
                }
                ivStartAttendance.setImageDrawable(context.getDrawable(btnIcon))
            }

            // The listener is only attached when the day is today, the same case in which the
            // button is visible.
            if (hasSameDay) {
                ivStartAttendance.setOnClickListener {
                    val dateInfo =
                        item.dateInfoList.firstOrNull { it.endDate == "9999-12-31T23:59:59.999Z".toCurrentTimeZoneDate() }
                    // Only the first running entry is ended, by its id. With no running entry, a
                    // new attendance is started for the pupil.
                    if (item.dateInfoList.isNotEmpty() && dateInfo != null) {
                        endAttendance.invoke(dateInfo.id)
                    } else {
                        startAttendance(item)
                    }
                }
            }

            ivAddAttendance.setOnClickListener {
                openEditHistoryScreen(item)
            }
        }

        /**
         * Each entry becomes one label. Identical labels collapse through toSet and the rest are
         * joined with ", ", so two all-day entries show the all-day text once.
         */
        private fun formatPupilDates(
            item: ClassRegisterAttendances, currentDate: Date?
        ): String {
            return currentDate?.let {
                item.dateInfoList.map {
                    when {
                        // An entry counts as all day when it starts before 00:01 of the day, ends
                        // at or after the next midnight, and is not running. Example: an entry
                        // from 08:00 the previous day to 10:00 the next day is all day.
                        compareStartDate(it.startDate, currentDate) && !compareEndDate(
                            it.endDate, currentDate
                        ) && !(it.endDate == "9999-12-31T23:59:59.999Z".toCurrentTimeZoneDate()) -> {
                            context.getString(R.string.absence_all_day)
                        }

                        else -> {
                            // A start before 00:01 of the day is clamped to "00:00". An end at or
                            // after the next midnight is clamped to "23:59".
                            val startTime =
                                if (!compareStartDate(
                                        it.startDate, currentDate
                                    )
                                ) it.startDate.toHHmm() else "00:00"
                            val endTime =
                                if (compareEndDate(it.endDate, currentDate)) {
                                    it.endDate.toHHmm()
                                } else {
                                    "23:59"
                                }
                            // A running entry shows "--:--" as its end, whatever its start.
                            if (it.endDate == "9999-12-31T23:59:59.999Z".toCurrentTimeZoneDate()) {
                                "$startTime ${context.getString(R.string.send_to).lowercase()} --:--"
                            } else {
                                // An entry that starts and ends at 00:00 of the day gives an empty
                                // label.
                                if (startTime == "00:00" && endTime == "00:00") {
                                    ""
                                } else {
                                    "$startTime ${context.getString(R.string.send_to).lowercase()} $endTime"
                                }
                            }
                        }
                    }
                }.toSet().joinToString(", ")
            } ?: ""
        }

        /**
         * Returns true when the start is before 00:01 on the selected day, in the device's default
         * time zone. A start at exactly 00:00 therefore counts as from the start of the day.
         */
        private fun compareStartDate(
            startDate: Date, selectedDate: Date
        ): Boolean {
            val calendar = Calendar.getInstance()
            calendar.time = selectedDate
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 1)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)

            return startDate.before(calendar.time)
        }

        /**
         * Returns true when the end is before the midnight that begins the next day. Example: for
         * a selected time of 10:30, the cutoff becomes 00:00 of the following day, so any end up
         * to 23:59:59.999 of the selected day returns true.
         */
        private fun compareEndDate(
            endDate: Date, selectedDate: Date
        ): Boolean {
            val calendar = Calendar.getInstance()
            calendar.time = selectedDate
            calendar.add(Calendar.DAY_OF_MONTH, 1)
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)

            return endDate.before(calendar.time)
        }
    }
}
