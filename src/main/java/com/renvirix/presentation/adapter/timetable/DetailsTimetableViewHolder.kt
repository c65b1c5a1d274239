/*
 * Binds one lesson row of a timetable list and forwards taps on the row to the adapter's listener.
 * Depending on the item, it shows either the start and end times or the lesson number. It also
 * sets the absence icon, whether the row is enabled, and the replacement icon. It builds a
 * secondary text line from the subject, teacher, class and room. A teacher's timetable and a
 * student's timetable follow different rules for which change flags count and which fields fill
 * that secondary line.
 */
package com.renvirix.presentation.adapter.timetable

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible

import butterknife.BindView

import com.renvirix.R
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.presentation.model.timetable.TimetableItem
import com.renvirix.ui.views.TimetableChangesIconView

class DetailsTimetableViewHolder(
    itemView: View,
    val listener: TimetableItemsAdapter.OnItemClickListener
) : BaseTimetableViewHolder<TimetableItem.Details>(itemView) {

    @BindView(R.id.cl_timetable)
    lateinit var clTimetable: ConstraintLayout

    @BindView(R.id.tv_start_time)
    lateinit var tvStartTime: TextView

    @BindView(R.id.tv_end_time)
    lateinit var tvEndTime: TextView

    @BindView(R.id.tv_lesson)
    lateinit var tvLesson: TextView

    @BindView(R.id.tv_lesson_name)
    lateinit var tvLessonName: TextView

    @BindView(R.id.tv_teacher_room)
    lateinit var tvTeacherRoom: TextView

    @BindView(R.id.iv_absence)
    lateinit var ivAbsence: ImageView

    @BindView(R.id.tv_replaced_icon)
    lateinit var tvReplacedIcon: TimetableChangesIconView

    override fun onBindViewHolder(item: TimetableItem.Details) {
        tvStartTime.text = item.startTime
        tvEndTime.text = item.endTime
        tvLesson.text = item.lesson.toString()
        tvLessonName.text = item.subject

        // Times are shown only when both are filled in; otherwise the lesson number is shown. For
        // example, a start of "08:00" with a blank end makes this false, so only the lesson number
        // is visible.
        val isComplexTimetableRow = item.startTime.isNotBlank() && item.endTime.isNotBlank()
        tvLesson.isVisible = !isComplexTimetableRow
        tvStartTime.isVisible = isComplexTimetableRow
        tvEndTime.isVisible = isComplexTimetableRow

        // On a teacher's timetable, both current and upcoming changes raise the absence icon; on a
        // student's timetable, only upcoming changes do.
        ivAbsence.isVisible = if (item.isTeacherTimetable) {
            item.hasUpcomingTimetableChanges || item.hasCurrentTimetableChanges
        } else {
            item.hasUpcomingTimetableChanges
        }

        // Uses the same rule as the absence icon, so a row is enabled exactly when that icon is
        // visible.
        clTimetable.isEnabled = if (item.isTeacherTimetable) {
            item.hasUpcomingTimetableChanges || item.hasCurrentTimetableChanges
        } else {
            item.hasUpcomingTimetableChanges
        }

        // For a student with a current change, the replacement icon takes the place of the lesson
        // name. The subject then moves into the secondary line in the first branch below.
        tvReplacedIcon.isVisible = item.hasCurrentTimetableChanges && !item.isTeacherTimetable
        tvLessonName.isGone = item.hasCurrentTimetableChanges && !item.isTeacherTimetable
        tvReplacedIcon.setType(item.replacementType)

        // Blank parts are dropped before joining, so no stray separator appears. For example, a
        // subject "Math" with a blank teacher name gives just "Math".
        when {
            item.hasCurrentTimetableChanges && !item.isTeacherTimetable -> {
                tvTeacherRoom.text = listOf(
                    item.subject,
                    item.teacherName
                ).filter { it.isNotBlank() }.joinToString(", ")
            }
            item.isTeacherTimetable -> {
                tvTeacherRoom.text = listOf(
                    item.schoolClassName,
                    item.roomName
                ).filter { it.isNotBlank() }.joinToString(", ")
            }
            else -> {
                tvTeacherRoom.text = listOf(
                    item.teacherName,
                    item.roomName
                ).filter { it.isNotBlank() }.joinToString(", ")
            }
        }

        // The listener is set again on every bind, so a recycled holder reports the item it
        // currently shows, not an earlier one.
        clTimetable.setOnSingleClickListener {
            listener.onItemClicked(item)
        }
    }
}
