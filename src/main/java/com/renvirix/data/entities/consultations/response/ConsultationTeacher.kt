/*
 * Immutable record of a consultation host and the host's optional appointment.
 */
package com.renvirix.data.entities.consultations.response

import java.util.Date

/**
 * Appointment id, date and duration are nullable, so each may be missing.
 */
data class ConsultationTeacher(
    val hostId: String,
    val hostName: String,
    val hostDescription: String,
    val classNames: String,
    val appointmentId: String?,
    val appointmentDate: Date?,
    val appointmentDurationMinutes: Int?
)
