/*
 * Holds a consultation's invitees info text, which defaults to an empty string.
 */
package com.renvirix.data.entities.consultations.response

data class ConsultationInfoTranslation(
    val inviteesInfo: String = ""
)
