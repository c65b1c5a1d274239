/*
 * Sealed list-row type; a Pupil row carries a name, slot minutes and a mutable checked flag.
 */
package com.renvirix.presentation.screen.consultation_details.appointments.create_appointment.adapter

sealed class CreateAppointmentUIBlock {

    data class Pupil(
        val name: String,
        val slotMinutes: Int,
        var isChecked: Boolean = false
    ) : CreateAppointmentUIBlock()
}
