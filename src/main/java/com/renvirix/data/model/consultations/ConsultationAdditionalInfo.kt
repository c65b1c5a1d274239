package com.renvirix.data.model.consultations

import java.util.Date

/**
 * The last step of a consultation day's setup: booking window, online flag and the text for
 * invitees.
 */
data class ConsultationAdditionalInfo(
    val bookingStart: Date?,
    val bookingDeadline: Date?,
    val online: Boolean,
    val inviteesInfo: String?
)
