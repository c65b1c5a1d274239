/*
 * Holds one class's consultation participants: class identity, whole-class and checked flags, an
 * optional pupil count, and per-pupil entries.
 */
package com.renvirix.data.model.consultations

data class ConsultationParticipantsInfo(
    val classId: String,
    val className: String,
    val entireClass: Boolean,
    val pupilsCount: Int?,
    val isChecked: Boolean,
    val pupils: List<ConsultationPupils>,
    val hostDescription: String? = null,
    val consultationCreatedAsActorType: String,
    val userId: String
)
