/*
 * Resolves the online meeting link of one appointment. The current school id is read once. The
 * repository is then asked for the room of the given consultation and meeting. Only the roomLink
 * string of its answer is emitted, as a single success value.
 */
package com.renvirix.domain.consultations

import com.renvirix.data.source.consultations.ConsultationsRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseFlowResultUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/**
 * The video room of a consultation appointment.
 */
class GetVideoRoomLinkUseCase(
    private val settingsRepository: SettingsRepository,
    private val consultationsRepository: ConsultationsRepository
) : BaseFlowResultUseCase<String, GetVideoRoomLinkUseCase.Params>() {

    /**
     * The flow is cold, so both lookups run again each time it is collected.
     */
    override fun execute(params: Params): Flow<Result<String>> = flow {
        val schoolId = settingsRepository.getCurrentSchoolId().first()
        val link = consultationsRepository.getVideoRoomLink(schoolId, params.consultationId, params.meetingId)
        emit(Result.Success.Value(link.roomLink))
    }

    data class Params(val consultationId: String, val meetingId: String)
}
