/*
 * Describes one pupil's consultation entry in a class; the appointment id, host description and
 * slot length may be null.
 */
package com.renvirix.data.entities.consultations.response

data class ConsultationPupilResponse(
    val appointmentId: String?,
    val classId: String,
    val className: String,
    val hostDescription: String?,
    val pupilId: String,
    val pupilName: String,
    val entireClass: Boolean,
    val slotMinutes: Int?,
    val isActive: Boolean
)
