@file:JvmName("ConsultationBookingSlotItemKt")

package com.renvirix.data.model.consultations

import com.renvirix.common.extension.getDayOfWeek
import com.renvirix.data.entities.consultations.response.HostSlotsResponse

/**
 * A slot is booked when it holds an appointment.
 */
fun HostSlotsResponse.toConsultationBookingSlotItem(slotMinutes: Int) = ConsultationBookingSlotItem(
    slotMinutes = slotMinutes,
    start = start,
    pupilMasterDataId = pupilMasterDataId,
    appointmentId = appointmentId,
    pupilName = pupilName,
    classNames = classNames,
    durationMinutes = durationMinutes,
    isBooked = appointmentId != null,
    dayOfWeek = start.getDayOfWeek(),
    isActive = isActive,
    isOnline = online
)
