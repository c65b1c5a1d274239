/*
 * Computes the slot preview for one day and converts the response with toSlotsPreview. It picks
 * the endpoint for a new consultation or the one for a saved consultation by the id in params.
 */
package com.renvirix.domain.consultations

import com.renvirix.common.extension.toUTCTimeStampString
import com.renvirix.data.entities.consultations.request.SlotPreviewBody
import com.renvirix.data.model.consultations.SlotPreview
import com.renvirix.data.model.consultations.toSlotsPreview
import com.renvirix.data.source.consultations.ConsultationsRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first
import java.util.Date

/**
 * The host's slots of one day as the given availabilities would make them. A consultation that is
 * not saved yet (empty id) is previewed without host.
 */
class GetSlotsPreviewUseCase(
    private val settingsRepository: SettingsRepository,
    private val consultationsRepository: ConsultationsRepository
) : BaseUseCase<SlotPreview, GetSlotsPreviewUseCase.Params>() {

    override suspend fun run(params: Params): Result<SlotPreview> {
        val schoolId = settingsRepository.getCurrentSchoolId().first()
        // A null date sends null as from; any other date is formatted as a UTC timestamp string.
        val from = params.from?.toUTCTimeStampString()
        // isNullOrEmpty sends both null and "" to the new-consultation request, which takes no
        // user id.
        val response = if (params.consultationId.isNullOrEmpty()) {
            consultationsRepository.getSlotsPreviewForNewConsultation(schoolId, from, null, params.body)
        } else {
            // Only this branch reads the user. With no user stored, the id is null and is still
            // sent.
            val userId = settingsRepository.getUser().first()?.id
            consultationsRepository.getSlotsPreview(schoolId, params.consultationId, userId, from, null, params.body)
        }
        return Result.Success.Value(response.toSlotsPreview())
    }

    /**
     * body holds the availabilities the preview is computed from; it is sent unchanged in both
     * branches.
     */
    data class Params(val consultationId: String?, val from: Date?, val body: SlotPreviewBody)
}
