package com.renvirix.presentation.screen.consultation.consultation_create_or_edit

/**
 * Week days of a recurrent consultation; value is the day name the backend stores, the index is
 * the position from Monday (0) to Sunday (6).
 */
enum class ConsultationWeekDayType(val value: String) {
    MONDAY("Monday"),
    TUESDAY("Tuesday"),
    WEDNESDAY("Wednesday"),
    THURSDAY("Thursday"),
    FRIDAY("Friday"),
    SATURDAY("Saturday"),
    SUNDAY("Sunday");

    companion object {
        fun getDayIndexByName(name: String): Int = values().first { it.value.equals(name, true) }.ordinal

        fun getDayNameByIndex(index: Int): ConsultationWeekDayType = values()[index]
    }
}
