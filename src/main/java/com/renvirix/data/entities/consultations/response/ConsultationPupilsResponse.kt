/*
 * Pairs a host with one pupil, giving class names as a single string; every field is non-null.
 */
package com.renvirix.data.entities.consultations.response

data class ConsultationPupilsResponse(
    val hostId: String,
    val pupilMasterDataId: String,
    val pupilName: String,
    val classNames: String,
    val hostDescription: String,
    val slotMinutes: Int
)
