/*
 * Binds a week heading in the absence list, copying the entry's week text straight into its
 * TextView.
 */
package com.renvirix.presentation.adapter.timetable

import android.view.View
import android.widget.TextView

import butterknife.BindView

import com.renvirix.R
import com.renvirix.data.model.timetable.TimetableAbsenceDate

class TimetableChangesHeaderViewHolder(itemView: View) :
    BaseTimetableChangesViewHolder<TimetableAbsenceDate.Header>(itemView) {

    @BindView(R.id.tv_changes_week)
    lateinit var tvChangesWeek: TextView

    override fun onBindViewHolder(item: TimetableAbsenceDate.Header) {
        tvChangesWeek.text = item.week
    }
}
