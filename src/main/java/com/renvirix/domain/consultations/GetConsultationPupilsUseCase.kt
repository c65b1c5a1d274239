/*
 * Fetches the pupils of one class for a consultation, sorts them by name and maps them to
 * selectable rows.
 */
package com.renvirix.domain.consultations

import com.renvirix.data.model.consultations.ConsultationPupils
import com.renvirix.data.source.consultations.ConsultationsRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

/**
 * The pupils of one class invited to a consultation, with their appointment length, by name.
 */
class GetConsultationPupilsUseCase(
    private val settingsRepository: SettingsRepository,
    private val consultationsRepository: ConsultationsRepository
) : BaseUseCase<List<ConsultationPupils>, GetConsultationPupilsUseCase.Params>() {

    override suspend fun run(params: Params): Result<List<ConsultationPupils>> {
        val schoolId = settingsRepository.getCurrentSchoolId().first()
        // !! throws NullPointerException when no user is stored, so no request is made.
        val user = settingsRepository.getUser().first()!!
        // sortedBy is stable and compares names as plain strings, so upper case sorts before lower
        // case. isChecked follows the pupil's active flag. defaultDuration falls back to 0: a
        // pupil with slotMinutes null keeps null there and gets defaultDuration 0.
        return Result.Success.Value(
            consultationsRepository.getConsultationPupils(schoolId, params.consultationId, params.classId, user.id)
                .sortedBy { it.pupilName }
                .map {
                    // The response names no master data record; the pupil is known by its id here.
                    ConsultationPupils(
                        isChecked = it.isActive,
                        pupilId = it.pupilId,
                        pupilName = it.pupilName,
                        pupilMasterDataId = "",
                        slotMinutes = it.slotMinutes,
                        defaultDuration = it.slotMinutes ?: 0
                    )
                }
        )
    }

    /**
     * classId limits the list to one class of the consultation.
     */
    data class Params(val consultationId: String, val classId: String)
}
