package com.renvirix.data.entities.consultations.response

import java.util.Date
import java.util.UUID

/**
 * Holds one consultation appointment as a data class, so equality, hashCode and copy() cover every
 * constructor property. Only bookingStart and bookingDeadline are read-only, so changing them
 * needs copy(). If the caller omits createdBy or updatedBy, each defaults to UUID(0, 0) as a
 * string, and isActive defaults to true.
 */
data class ConsultationAppointmentResponse(
    var schoolId: String,
    var consultationId: String,
    val bookingStart: Date?,
    val bookingDeadline: Date?,
    var title: String,
    var hostId: String,
    var hostName: String,
    var hostDescription: String,
    var pupilMasterDataId: String,
    var pupilName: String,
    var userNames: String?,
    var classNames: String?,
    var hostsInfo: String?,
    var inviteesInfo: String?,
    var start: Date?,
    var end: Date?,
    var durationMinutes: Int,
    var online: Boolean,
    var id: String,
    var createdAt: Date,
    var createdBy: String = UUID(0, 0).toString(),
    var updatedAt: Date,
    var updatedBy: String = UUID(0, 0).toString(),
    var deleted: Boolean,
    var version: String,
    var isActive: Boolean = true
)
