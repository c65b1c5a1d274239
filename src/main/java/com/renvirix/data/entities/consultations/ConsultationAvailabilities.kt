/*
 * Holds one consultation availability slot, shared by every mapper in the consultations entity
 * package.
 */
package com.renvirix.data.entities.consultations

import java.util.Date

/**
 * Nullable times and ids allow entries for unavailable days; hasCorrectTimePeriod defaults to
 * true.
 */
data class ConsultationAvailabilities(
    val classId: String? = null,
    val className: String? = null,
    val date: Date?,
    val dayOfWeek: String? = null,
    val startTime: String?,
    val endTime: String?,
    val isAvailable: Boolean,
    val hasCorrectTimePeriod: Boolean = true,
    val hasSpecificDateAvailability: Boolean,
    val isSpecificDateSaved: Boolean = false
)
