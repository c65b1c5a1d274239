/*
 * Returns a suspend lambda for collecting appointmentInfo pairs; each pair fills the shared info
 * block binding and the fragment's own content and empty-hint views, so the latest appointment
 * always overwrites both.
 */
package com.renvirix.presentation.screen.consultation_appointment.details

import com.renvirix.R
import com.renvirix.common.extension.toDDMMYY_COMMA_HHMM
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.data.model.consultations.ConsultationAppointment
import com.renvirix.databinding.LayoutAppointmentInfoBinding

/**
 * Shows an appointment in the info block and its consultation info as the content. The first
 * value of the pair shows the host line.
 */
fun appointmentInfoCollector(
    binding: LayoutAppointmentInfoBinding,
    fragment: AppointmentDetailsFragment
): suspend (Pair<Boolean, ConsultationAppointment>) -> Unit = { (showHost, appointment) ->
    with(binding) {
        tvAppointmentTopic.text = appointment.title
        tvAppointmentPupil.text = fragment.getString(
            R.string.pupil_with_colon,
            "${appointment.pupilName} ${appointment.classNames?.let { "($it)" }.orEmpty()}"
        )
        tvAppointmentTeacher.text = fragment.getString(R.string.teacher_with_colon, appointment.hostName)
        tvAppointmentTeacher.visibleOrGone(showHost)
        // The duration text comes from the amount_min string with the minutes as its argument.
        val duration = fragment.getString(R.string.amount_min, appointment.durationMinutes.toString())
        tvAppointmentDate.text = "${appointment.start?.toDDMMYY_COMMA_HHMM()} / $duration"
    }
    with(fragment.viewBinding) {
        val info = appointment.inviteesInfo.orEmpty()
        reContent.html = info
        // The hint shows when the info is empty or only whitespace; the html is set either way.
        tvEmptyHint.visibleOrGone(info.isBlank())
    }
}
