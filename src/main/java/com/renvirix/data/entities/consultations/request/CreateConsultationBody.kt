package com.renvirix.data.entities.consultations.request

import java.util.Date

/**
 * Body of the call that creates a consultation day in a school.
 */
data class CreateConsultationBody(
    val schoolId: String?,
    val title: String,
    val start: Date,
    val end: Date,
    val frequency: String,
    val weekDays: List<String>?,
    val bookingStart: Date?,
    val bookingDeadline: Date?,
    val online: Boolean,
    val inviteesInfo: String?
)
