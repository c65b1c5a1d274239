/*
 * One availability window, given by a date or a weekday with start and end times as strings,
 * optionally tied to a class.
 */
package com.renvirix.data.entities.consultations.request

/**
 * The date, startTime and endTime parameters are nullable but have no defaults, so each caller
 * must pass them, even as null.
 */
data class ConsultationAvailabilitiesRequest(
    val classId: String? = null,
    val className: String? = null,
    val date: String?,
    val dayOfWeek: String? = null,
    val startTime: String?,
    val endTime: String?,
    val isAvailable: Boolean,
)
