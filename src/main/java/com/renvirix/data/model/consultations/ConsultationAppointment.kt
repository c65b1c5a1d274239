/*
 * Immutable record of one consultation appointment, holding host, pupil, invitee, time and booking
 * details; the data class supplies field-based equality and copy.
 */
package com.renvirix.data.model.consultations

import java.util.Date

/**
 * Nothing here checks that durationMinutes agrees with start and end, and either date may be null.
 */
data class ConsultationAppointment(
    val schoolId: String,
    val title: String,
    val consultationId: String,
    val hostId: String,
    val hostName: String,
    val hostDescription: String?,
    val pupilMasterDataId: String?,
    val pupilName: String,
    val userNames: String?,
    val classNames: String?,
    val hostsInfo: String?,
    val inviteesInfo: String?,
    val start: Date?,
    val end: Date?,
    val durationMinutes: Int,
    val isAppointmentWithTeacher: Boolean,
    val id: String,
    val updatedAt: Date,
    val bookingStart: Date?,
    val bookingDeadline: Date?,
    val isOnline: Boolean
)
