package com.renvirix.data.entities

import com.google.gson.annotations.SerializedName
import com.renvirix.data.model.timetable.TimetableReplacementType
import java.util.Date

/**
 * A row of the synced TeacherAbsences table: a teacher is absent from absentFrom to absentTo and
 * the lessons are replaced or cancelled.
 */
data class TeacherAbsences(
    var id: String = "",
    var schoolId: String? = null,
    var teacherId: String? = null,
    var absentFrom: Date? = null,
    var absentTo: Date? = null,
    var replacementType: ReplacementType = ReplacementType.REPLACED,
    var createdAt: Date? = null,
    var updatedAt: Date? = null,
    var deleted: Boolean = false,
    var version: String? = null
) {

    enum class ReplacementType {
        @SerializedName("Replaced")
        REPLACED,

        @SerializedName("Cancelled")
        CANCELLED;

        fun toReplacementType(): TimetableReplacementType = when (this) {
            REPLACED -> TimetableReplacementType.REPLACED
            CANCELLED -> TimetableReplacementType.CANCELLED
        }
    }
}
