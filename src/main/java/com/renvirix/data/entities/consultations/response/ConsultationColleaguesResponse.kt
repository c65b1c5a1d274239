package com.renvirix.data.entities.consultations.response

/**
 * A colleague of a consultation's details.
 */
data class ConsultationColleaguesResponse(
    val userId: String?,
    val firstName: String?,
    val lastName: String?
)
