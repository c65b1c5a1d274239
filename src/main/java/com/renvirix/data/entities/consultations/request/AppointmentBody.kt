/*
 * Request data for booking one appointment with a host for a pupil, with a start string, a length
 * in minutes and an online flag.
 */
package com.renvirix.data.entities.consultations.request

data class AppointmentBody(
    val hostId: String,
    val start: String,  //Startzeitpunkt
    val durationMinutes: Int,
    val pupilMasterDataId: String,
    val online: Boolean
)
