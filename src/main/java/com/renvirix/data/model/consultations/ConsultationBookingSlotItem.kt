/*
 * Holds one consultation slot in read-only fields; only the pupil ID, appointment ID, pupil name
 * and class names may be null.
 */
package com.renvirix.data.model.consultations

import java.util.Date

data class ConsultationBookingSlotItem(
    val slotMinutes: Int,
    val start: Date,
    val pupilMasterDataId: String?,
    val appointmentId: String?,
    val pupilName: String?,
    val classNames: String?,
    val durationMinutes: Int,
    val isBooked: Boolean,
    val dayOfWeek: Int,
    val isActive: Boolean,
    val isOnline: Boolean,
    ) {
}
