/*
 * Describes one consultation slot: optional class and weekday, date, start and end times, and
 * availability.
 */
package com.renvirix.data.entities.consultations.response

import java.util.Date

data class ConsultationAvailabilitiesResponse(
    val classId: String? = null,
    val className: String? = null,
    val date: Date?,
    val dayOfWeek: String? = null,
    val startTime: String?,
    val endTime: String?,
    val isAvailable: Boolean,
)
