/*
 * Declares the closed set of row kinds for consultation lists; because the class is sealed, a when
 * over ConsultationSlotItem can cover every variant without an else branch.
 */
package com.renvirix.data.model.consultations

import java.util.Date

sealed class ConsultationSlotItem {
    data class Empty(val time: Date) : ConsultationSlotItem()

    /**
     * Unlike HostInfo, this variant always has a non-null appointmentId, while the pupil name and
     * class names may be null.
     */
    data class PupilSlot(
        val slotTime: Date,
        val appointmentId: String,
        val pupilName: String?,
        val classNames: String?,
        val durationMinutes: Int
    ) : ConsultationSlotItem()

    data class PupilInfo(
        val pupilMasterDataId: String,
        val pupilName: String,
    ) : ConsultationSlotItem()

    /**
     * The appointment fields and the booking window dates are each nullable on their own.
     */
    data class HostInfo(
        val hostId: String,
        val hostName: String,
        val hostDescription: String,
        val classNames: String,
        val appointmentId: String?,
        val appointmentDate: Date?,
        val appointmentDurationMinutes: Int?,
        val pupilMasterDataId: String,
        val bookingStart: Date?,
        val bookingDeadline: Date?,
    ) : ConsultationSlotItem()

    data class DateInfo(
        val dayOfWeek: Int,
        val date: Date,
    ) : ConsultationSlotItem()
}
