package com.renvirix.data.enums

/**
 * Attendance record type of a school; value is the string the backend sends, NULL stands for none.
 */
enum class AttendanceType(val value: String?) {
    ATTENDANCE("Attendance"),
    ABSENCE("Absence"),
    NULL(null);

    companion object {
        @JvmStatic
        operator fun get(value: String?): AttendanceType =
            values().firstOrNull { it.value != null && it.value.equals(value, ignoreCase = true) } ?: NULL
    }
}
