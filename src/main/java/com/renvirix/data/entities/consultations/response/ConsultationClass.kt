package com.renvirix.data.entities.consultations.response

/**
 * A class invited to a consultation; pictureId is the class picture.
 */
data class ConsultationClass(
    val id: String,
    val name: String,
    val pictureId: String?
)
