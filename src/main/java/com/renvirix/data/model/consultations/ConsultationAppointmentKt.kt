@file:JvmName("ConsultationAppointmentKt")

package com.renvirix.data.model.consultations

import com.renvirix.data.entities.consultations.response.ConsultationAppointmentResponse

/**
 * The appointment is with a teacher when the signed-in user is not its host.
 */
fun ConsultationAppointmentResponse.toConsultationAppointment(userId: String?) = ConsultationAppointment(
    schoolId = schoolId,
    title = title,
    consultationId = consultationId,
    hostId = hostId,
    hostName = hostName,
    hostDescription = hostDescription,
    pupilMasterDataId = pupilMasterDataId,
    pupilName = pupilName,
    userNames = userNames,
    classNames = classNames,
    hostsInfo = hostsInfo,
    inviteesInfo = inviteesInfo,
    start = start,
    end = end,
    durationMinutes = durationMinutes,
    isAppointmentWithTeacher = hostId != userId,
    id = id,
    updatedAt = updatedAt,
    bookingStart = bookingStart,
    bookingDeadline = bookingDeadline,
    isOnline = online
)
