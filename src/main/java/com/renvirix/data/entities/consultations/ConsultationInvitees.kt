/*
 * Describes one invitee entry for a class: a whole-class flag, optional pupil and host fields, an
 * optional slot length, and an active flag.
 */
package com.renvirix.data.entities.consultations

data class ConsultationInvitees(
    val classId: String,
    val className: String,
    val hostDescription: String? = null,
    val entireClass: Boolean,
    val pupilId: String? = null,
    val pupilMasterDataId: String? = null,
    val pupilName: String? = null,
    val slotMinutes: Int? = null,
    val isActive: Boolean
)
