/*
 * Holds one pupil's entry: checked flag, ids, name, optional slot minutes and a required default
 * duration.
 */
package com.renvirix.data.model.consultations

data class ConsultationPupils(
    val isChecked: Boolean,
    val pupilId: String,
    val pupilName: String,
    val pupilMasterDataId: String,
    val slotMinutes: Int?,
    val defaultDuration: Int
)
