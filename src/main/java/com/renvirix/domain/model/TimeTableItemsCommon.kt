/*
 * Holds one timetable lesson for the domain layer. The replacement type and both change flags are
 * `var`, so they can be updated after construction while the other fields stay fixed.
 */
package com.renvirix.domain.model

import com.renvirix.data.model.timetable.TimetableReplacementType

/**
 * All fifteen properties are in the primary constructor, so equals and copy cover every one of
 * them. The two change flags default to false.
 */
data class TimeTableItemsCommon(val id:String,
                                val dayOfWeek: Int,
                                val startTime:String,
                                val endTime:String,
                                val teacherName:String,
                                val roomName:String,
                                val subject:String,
                                val schoolClassId:String,
                                val lesson:Int,
    val teacherId: String,
                                val isTeacherTimetable: Boolean,
    val schoolClassName: String,
    var replacementType: TimetableReplacementType,
    var hasCurrentTimetableChanges: Boolean = false,
    var hasUpcomingTimetableChanges: Boolean = false)
