/*
 * Models entries of a consultation availability list as one sealed hierarchy, so an exhaustive
 * when over an item must handle all three kinds.
 */
package com.renvirix.data.model.consultations

import java.util.Date

/**
 * Each subtype overrides date and passes it to the parent, so the nullable date can be read
 * without knowing the kind.
 */
sealed class ConsultationAvailabilityItem(open val date: Date?) {
    data class DateInfo(
        override val date: Date?,
        val dayOfWeek: Int,
        val weekDay: String? = null,
        val isAvailable: Boolean = false
    ) : ConsultationAvailabilityItem(date)

    data class Details(
        val classId: String?,
        val className: String?,
        override val date: Date?,
        val startTime: String?,
        val endTime: String?,
        val isAvailable: Boolean,
        val isFirst: Boolean,
        val hasCorrectTimePeriod: Boolean,
        val isAvailableForSpecificDate: Boolean = false,
        val weekDay: String? = null
    ) : ConsultationAvailabilityItem(date)

    data class NotAvailable(
        val classId: String?,
        val className: String?,
        override val date: Date?,
        val weekDay: String? = null
    ) : ConsultationAvailabilityItem(date)
}
