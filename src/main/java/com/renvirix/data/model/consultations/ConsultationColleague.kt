package com.renvirix.data.model.consultations

import com.renvirix.data.entities.consultations.response.ConsultationColleaguesResponse

/**
 * A colleague taking part in a consultation, as the teacher details list it.
 */
data class ConsultationColleague(
    val firstName: String,
    val lastName: String
)

fun ConsultationColleaguesResponse.toConsultationColleague() = ConsultationColleague(
    firstName = firstName.orEmpty(),
    lastName = lastName.orEmpty()
)
