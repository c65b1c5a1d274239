/*
 * Holds one consultation record from a response: title, classes, schedule, counts and audit
 * fields, all mutable.
 */
package com.renvirix.data.entities.consultations.response

import java.util.Date

/**
 * Nullable start, end and counts may be absent; createdBy, updatedBy and isActive take defaults
 * when omitted.
 */
data class ConsultationResponse(
    var schoolId: String,
    var consultationId: String,
    var title: String,
    var classNames: String,
    var start: Date?,
    var end: Date?,
    var actorType: String,
    var availabilitiesCount: Int?,
    var appointmentsCount: Int?,
    var hasUpdates: Boolean,
    var createdByUserName: String,
    var id: String,
    var createdAt: Date,
    var createdBy: String = "00000000-0000-0000-0000-000000000000",
    var updatedAt: Date,
    var updatedBy: String = "00000000-0000-0000-0000-000000000000",
    var deleted: Boolean,
    var version: String,
    var isActive: Boolean = true
)
