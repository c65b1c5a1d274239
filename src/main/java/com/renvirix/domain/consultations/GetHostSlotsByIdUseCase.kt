/*
 * Fetches a consultation host's slot previews for the stored user, using the school id and role
 * token kept in settings. Each school id that settings emits triggers a fresh repository call and
 * one Success emission, so the output follows school changes.
 */
package com.renvirix.domain.consultations

import com.renvirix.data.enums.RoleType
import com.renvirix.data.model.consultations.SlotPreview
import com.renvirix.data.model.consultations.toSlotsPreview
import com.renvirix.data.source.consultations.ConsultationsRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseFlowResultUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

class GetHostSlotsByIdUseCase(
    private val settingsRepository: SettingsRepository,
    private val consultationsRepository: ConsultationsRepository
) :
    BaseFlowResultUseCase<SlotPreview, GetHostSlotsByIdUseCase.Params>() {

    override fun execute(params: Params): Flow<Result<SlotPreview>> = flow {
        // The school id passed to the repository comes from this settings flow as `it`.
        settingsRepository.getCurrentSchoolId().collect {
            val user = settingsRepository.getUser().first()!!
            val tokens = settingsRepository.getTokens()
            // A true isParent selects the parent token and false the teacher token; a missing
            // entry is sent as an empty string rather than null.
            val authToken = when (params.isParent) {
                true -> tokens[RoleType.PARENT]
                else -> tokens[RoleType.TEACHER]
            } ?: ""
            val response = consultationsRepository.getHostSlots(
                it,
                params.consultationId,
                user.id,
                params.classId,
                params.pupilId,
                params.pupilMasterDataId,
                params.from,
                days = params.days,
                token = authToken
            )

            // The raw response is mapped to a SlotPreview before being wrapped.
            emit(Result.Success.Value(response.toSlotsPreview()))
        }
    }

    /**
     * Only consultationId and isParent must be given; the other fields default to null.
     */
    data class Params(
        val schoolId: String? = null,
        val consultationId: String,
        val classId: String? = null,
        val pupilId: String? = null,
        val pupilMasterDataId: String? = null,
        val from: String? = null,
        val days: Int? = null,
        val isParent: Boolean,
    )


}
