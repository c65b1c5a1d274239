/*
 * Maps consultation responses into ConsultationSlotItem rows. A pupil becomes a PupilInfo header
 * followed by HostInfo rows sorted by host name. A date becomes a DateInfo row. A host slot
 * becomes a PupilSlot or an Empty row, depending on whether it has an appointment id.
 */
@file:JvmName("ConsultationSlotItemKt")

package com.renvirix.data.model.consultations

import com.renvirix.common.extension.getDayOfWeek
import com.renvirix.data.entities.consultations.response.ConsultationPupil
import com.renvirix.data.entities.consultations.response.ConsultationTeacher
import com.renvirix.data.entities.consultations.response.HostSlotsResponse
import java.util.Date

/**
 * The same bookingStart and bookingDeadline are passed to every host row, so each HostInfo carries
 * the booking window itself.
 */
fun ConsultationPupil.toConsultationSlotItem(
    bookingStart: Date?,
    bookingDeadline: Date?
): List<ConsultationSlotItem> {
    val header = ConsultationSlotItem.PupilInfo(
        pupilMasterDataId = pupilMasterDataId,
        pupilName = pupilName,
    )
    // sortedBy is stable, so hosts with equal names keep their response order, and the header
    // always comes first.
    val hosts = hosts
        .map { it.toConsultationSlotHost(pupilMasterDataId, bookingStart, bookingDeadline) }
        .sortedBy { it.hostName }
    return listOf(header) + hosts
}

private fun ConsultationTeacher.toConsultationSlotHost(
    pupilMasterDataId: String,
    bookingStart: Date?,
    bookingDeadline: Date?
): ConsultationSlotItem.HostInfo {
    return ConsultationSlotItem.HostInfo(
        hostId = hostId,
        hostName = hostName,
        hostDescription = hostDescription,
        classNames = classNames,
        appointmentId = appointmentId,
        appointmentDate = appointmentDate,
        appointmentDurationMinutes = appointmentDurationMinutes,
        pupilMasterDataId = pupilMasterDataId,
        bookingStart = bookingStart,
        bookingDeadline = bookingDeadline,
    )
}

fun Date.toConsultationSlotItem(): ConsultationSlotItem {
    return ConsultationSlotItem.DateInfo(dayOfWeek = getDayOfWeek(), date = this)
}

fun HostSlotsResponse.toConsultationSlotItem(): ConsultationSlotItem {
    // The local copy lets the compiler smart-cast appointmentId to non-null, which the property
    // itself may not allow.
    val appointmentId = appointmentId
    return if (appointmentId != null) {
        ConsultationSlotItem.PupilSlot(
            slotTime = start,
            appointmentId = appointmentId,
            pupilName = pupilName,
            classNames = classNames,
            durationMinutes = durationMinutes,
        )
    } else {
        ConsultationSlotItem.Empty(this.start)
    }
}
