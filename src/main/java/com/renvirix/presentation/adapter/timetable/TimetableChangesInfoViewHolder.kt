/*
 * Shows one absence entry as three texts: a day-and-time line, the lesson name and the teacher or
 * class name. Its view fields are filled through TimetableChangesInfoViewHolder_ViewBinding when
 * ButterKnife binds the holder.
 */
package com.renvirix.presentation.adapter.timetable

import android.view.View
import android.widget.TextView

import butterknife.BindView

import com.renvirix.R
import com.renvirix.common.extension.StringUtils
import com.renvirix.data.model.timetable.TimetableAbsenceDate

class TimetableChangesInfoViewHolder(itemView: View) :
    BaseTimetableChangesViewHolder<TimetableAbsenceDate.Info>(itemView) {

    @BindView(R.id.tv_day_time)
    lateinit var tvDayTime: TextView

    @BindView(R.id.tv_lesson_name)
    lateinit var tvLessonName: TextView

    @BindView(R.id.tv_teacher_name)
    lateinit var tvTeacherName: TextView

    /**
     * The day is followed by the lesson's times, or by its number when a time is blank, as the
     * timetable row shows it.
     */
    override fun onBindViewHolder(item: TimetableAbsenceDate.Info) {
        // Both times must be non-blank: "08:00" and "08:45" give "08:00 - 08:45", while a blank
        // endTime with lesson 3 gives "3".
        val time = if (item.startTime.isNotBlank() && item.endTime.isNotBlank()) {
            "${item.startTime} - ${item.endTime}"
        } else {
            item.lesson.toString()
        }
        // Blank parts are dropped before joining, so a blank day string gives just "3" with no
        // leading comma, and a day string of "Monday" with lesson 3 gives "Monday, 3".
        tvDayTime.text = listOf(
            StringUtils.converterDayOfWeekToString(context, item.dayOfWeek),
            time
        ).filter { it.isNotBlank() }.joinToString(", ")
        tvLessonName.text = item.lessonName
        tvTeacherName.text = item.teacherOrClassName
    }
}
