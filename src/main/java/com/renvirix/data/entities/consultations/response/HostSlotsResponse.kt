/*
 * Describes one host slot: its start, duration in minutes, active and online flags, and nullable
 * pupil and appointment fields.
 */
package com.renvirix.data.entities.consultations.response

import java.util.Date

data class HostSlotsResponse(
    val start: Date,
    val pupilMasterDataId: String?,
    val appointmentId: String?,
    val pupilName: String?,
    val classNames: String?,
    val durationMinutes: Int,
    val isActive: Boolean,
    val online: Boolean
)
