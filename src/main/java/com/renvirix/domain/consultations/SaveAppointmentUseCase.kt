/*
 * Builds an appointment body from the params and sends it with the current school id and a role
 * token. An empty appointmentId selects creation; any other value updates that appointment. Both
 * paths return Success.Empty once the repository call returns.
 */
package com.renvirix.domain.consultations

import com.renvirix.common.extension.toUTCTimeStampString
import com.renvirix.data.entities.consultations.request.AppointmentBody
import com.renvirix.data.enums.RoleType
import com.renvirix.data.source.consultations.ConsultationsRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first
import java.util.Date

/**
 * Books a new appointment, or moves the existing one when an appointment id is given, with the
 * token of the role it is booked in.
 */
class SaveAppointmentUseCase(
    private val settingsRepository: SettingsRepository,
    private val consultationsRepository: ConsultationsRepository
) : BaseUseCase<Unit, SaveAppointmentUseCase.Params>() {

    override suspend fun run(params: Params): Result<Unit> {
        val schoolId = settingsRepository.getCurrentSchoolId().first()
        // The token is looked up by role: isParent true reads the PARENT entry, and false reads
        // the TEACHER entry.
        val token = settingsRepository.getTokens()[if (params.isParent) RoleType.PARENT else RoleType.TEACHER]
        // start is turned into a UTC timestamp string by toUTCTimeStampString; the other fields go
        // into the body as given.
        val body = AppointmentBody(
            hostId = params.hostId,
            start = params.start.toUTCTimeStampString(),
            durationMinutes = params.durationMinutes,
            pupilMasterDataId = params.pupilMasterDataId,
            online = params.isOnline
        )
        // Example: appointmentId "" calls createAppointment, while "42" calls updateAppointment
        // with "42".
        if (params.appointmentId.isEmpty()) {
            consultationsRepository.createAppointment(schoolId, params.consultationId, token, body)
        } else {
            consultationsRepository.updateAppointment(schoolId, params.consultationId, params.appointmentId, token, body)
        }
        return Result.Success.Empty
    }

    data class Params(
        val consultationId: String,
        val hostId: String,
        val pupilMasterDataId: String,
        val appointmentId: String,
        val start: Date,
        val durationMinutes: Int,
        val isOnline: Boolean,
        val isParent: Boolean
    )
}
