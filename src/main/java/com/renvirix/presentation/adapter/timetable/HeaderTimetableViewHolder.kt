/*
 * Shows a day-of-week heading in the timetable list by turning the item's day number into a
 * localized day name.
 */
package com.renvirix.presentation.adapter.timetable

import android.view.View
import android.widget.TextView

import butterknife.BindView

import com.renvirix.R
import com.renvirix.presentation.model.timetable.TimetableItem

class HeaderTimetableViewHolder(itemView: View) :
    BaseTimetableViewHolder<TimetableItem.Header>(itemView) {

    @BindView(R.id.tv_day_of_week)
    lateinit var tvDayOfWeek: TextView

    override fun onBindViewHolder(item: TimetableItem.Header) {
        tvDayOfWeek.text = converterDayOfWeekToString(item.dayOfWeek)
    }

    /**
     * Maps 1 to Monday through 7 to Sunday using string resources. Any other number leaves the
     * heading text empty.
     */
    private fun converterDayOfWeekToString(dayOfWeek: Int): String {
        return when (dayOfWeek) {
            1 -> context.getString(R.string.day_name_monday)
            2 -> context.getString(R.string.day_name_tuesday)
            3 -> context.getString(R.string.day_name_wednesday)
            4 -> context.getString(R.string.day_name_thursday)
            5 -> context.getString(R.string.day_name_friday)
            6 -> context.getString(R.string.day_name_saturday)
            7 -> context.getString(R.string.day_name_sunday)
            else -> ""
        }
    }
}
