/*
 * Fetches the invitee information text of a consultation in the user's app language. It reads the
 * school id, the language code and a role token from settings before making one repository call.
 * Only the inviteesInfo field of the response is returned.
 */
package com.renvirix.domain.consultations

import com.renvirix.data.enums.RoleType
import com.renvirix.data.source.consultations.ConsultationsRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

/**
 * The consultation's information for invitees in the user's language.
 */
class TranslateConsultationInfoUseCase(
    private val settingsRepository: SettingsRepository,
    private val consultationsRepository: ConsultationsRepository
) : BaseUseCase<String, TranslateConsultationInfoUseCase.Params>() {

    override suspend fun run(params: Params): Result<String> {
        val schoolId = settingsRepository.getCurrentSchoolId().first()
        // The language is null when no user is stored, and it is passed on as null.
        val language = settingsRepository.getUser().first()?.appLanguageCode
        val token = settingsRepository.getTokens()[if (params.isParent) RoleType.PARENT else RoleType.TEACHER]
        return Result.Success.Value(
            consultationsRepository.translateConsultationInfo(schoolId, params.consultationId, language, token).inviteesInfo
        )
    }

    data class Params(val consultationId: String, val isParent: Boolean)
}
