/*
 * Defines the list form of a consultation day and maps the server response into it, turning the
 * response's dates into display text.
 */
package com.renvirix.data.model.consultations

import com.renvirix.common.extension.toDDMMYYYY
import com.renvirix.data.entities.consultations.response.ConsultationResponse

/**
 * A consultation day as the list shows it; start and end are dd.MM.yyyy texts.
 */
data class Consultation(
    val id: String,
    val consultationId: String,
    val title: String,
    val start: String,
    val end: String,
    val actorType: String,
    val availabilitiesCount: Int?,
    val appointmentsCount: Int?,
    val hasUpdates: Boolean
)

/**
 * Copies the response field for field, except start and end, which go through toDDMMYYYY; a null
 * date becomes an empty string rather than null.
 */
fun ConsultationResponse.toConsultation() = Consultation(
    id = id,
    consultationId = consultationId,
    title = title,
    start = start?.toDDMMYYYY().orEmpty(),
    end = end?.toDDMMYYYY().orEmpty(),
    actorType = actorType,
    availabilitiesCount = availabilitiesCount,
    appointmentsCount = appointmentsCount,
    hasUpdates = hasUpdates
)
