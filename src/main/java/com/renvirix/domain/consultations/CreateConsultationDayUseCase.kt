/*
 * Saves a consultation day for the school currently selected in settings. It creates the day when
 * the given info has no id and updates it otherwise, then returns the id the repository sends
 * back. The school id is read once and used both as the target school and inside the request body.
 */
package com.renvirix.domain.consultations

import com.renvirix.data.model.consultations.ConsultationInfo
import com.renvirix.data.model.consultations.toConsultationBody
import com.renvirix.data.model.consultations.toUpdateConsultationBody
import com.renvirix.data.source.consultations.ConsultationsRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

import kotlinx.coroutines.flow.first

class CreateConsultationDayUseCase(
    private val settingsRepository: SettingsRepository,
    private val consultationsRepository: ConsultationsRepository
) : BaseUseCase<String, CreateConsultationDayUseCase.Params>() {

    override suspend fun run(params: Params): Result<String> {
        // first() takes the current value and stops collecting, so this suspends until settings
        // emit a school id.
        val currentSchoolId = settingsRepository.getCurrentSchoolId().first()
        // Without an id a new consultation day is created, otherwise the existing one is updated
        val consultationId = if (params.consultationInfo.consultationId.isNullOrEmpty())
            consultationsRepository.createConsultationDay(
                currentSchoolId,
                params.consultationInfo.toConsultationBody(currentSchoolId)
            ).id
        else consultationsRepository.updateConsultationDay(
            currentSchoolId,
            params.consultationInfo.consultationId,
            params.consultationInfo.toUpdateConsultationBody(currentSchoolId)
        ).id

        return Result.Success.Value(consultationId)
    }

    data class Params(val consultationInfo: ConsultationInfo)
}
