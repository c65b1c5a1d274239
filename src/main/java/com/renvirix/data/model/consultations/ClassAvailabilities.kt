package com.renvirix.data.model.consultations

import com.renvirix.data.entities.consultations.ConsultationAvailabilities

/**
 * The availabilities a host planned for one class (all classes when className is null).
 */
data class ClassAvailabilities(
    val classId: String?,
    val className: String?,
    val frequency: ConsultationFrequencyType,
    val availabilities: List<ConsultationAvailabilities>
)
