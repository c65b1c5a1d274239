/*
 * Holds a consultation day the host is creating or editing and turns it into the body of either
 * the create call or the update call. Both mappers copy the same fields and take the booking
 * window, the online flag and the invitee text out of additionalInfo.
 */
package com.renvirix.data.model.consultations

import com.renvirix.data.entities.consultations.ConsultationInvitees
import com.renvirix.data.entities.consultations.request.ConsultationAvailabilitiesRequest
import com.renvirix.data.entities.consultations.request.CreateConsultationBody
import com.renvirix.data.entities.consultations.request.UpdateConsultationBody
import java.util.Date

/**
 * A consultation day being created or edited, with the host's plan; a null consultationId means a
 * new day.
 */
data class ConsultationInfo(
    val consultationId: String?,
    val userId: String,
    val title: String,
    val start: Date,
    val end: Date,
    val frequency: String,
    val weekDays: List<String>?,
    val durationMinutes: Int,
    val invitees: List<ConsultationInvitees>,
    val availabilities: List<ConsultationAvailabilitiesRequest>,
    val additionalInfo: ConsultationAdditionalInfo
)

/**
 * Builds the create body; consultationId, userId, durationMinutes, invitees and availabilities are
 * not part of it.
 */
fun ConsultationInfo.toConsultationBody(schoolId: String?) = CreateConsultationBody(
    schoolId = schoolId,
    title = title,
    start = start,
    end = end,
    frequency = frequency,
    weekDays = weekDays,
    bookingStart = additionalInfo.bookingStart,
    bookingDeadline = additionalInfo.bookingDeadline,
    online = additionalInfo.online,
    inviteesInfo = additionalInfo.inviteesInfo
)

/**
 * Same mapping as toConsultationBody, but into the update body; a null schoolId is passed on as
 * given.
 */
fun ConsultationInfo.toUpdateConsultationBody(schoolId: String?) = UpdateConsultationBody(
    schoolId = schoolId,
    title = title,
    start = start,
    end = end,
    frequency = frequency,
    weekDays = weekDays,
    bookingStart = additionalInfo.bookingStart,
    bookingDeadline = additionalInfo.bookingDeadline,
    online = additionalInfo.online,
    inviteesInfo = additionalInfo.inviteesInfo
)
