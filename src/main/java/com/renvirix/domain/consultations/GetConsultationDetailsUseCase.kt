/*
 * Loads a consultation for the stored user and turns its classes into UI items with logo urls.
 * toConsultationRoleDetails then shapes the result from the actor type in the response.
 */
package com.renvirix.domain.consultations

import com.renvirix.data.entities.SchoolClasses
import com.renvirix.data.model.consultations.ConsultationByUserRole
import com.renvirix.data.model.consultations.ConsultationClassUI
import com.renvirix.data.model.consultations.toConsultationRoleDetails
import com.renvirix.data.source.consultations.ConsultationsRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseFlowUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/**
 * A consultation shaped for the role the user takes part in it; emits null for any other role.
 * Request errors (403, 404) reach the collector.
 */
class GetConsultationDetailsUseCase(
    private val settingsRepository: SettingsRepository,
    private val consultationsRepository: ConsultationsRepository
) : BaseFlowUseCase<ConsultationByUserRole?, GetConsultationDetailsUseCase.Params>() {

    override fun execute(params: Params): Flow<ConsultationByUserRole?> = flow {
        val schoolId = settingsRepository.getCurrentSchoolId().first()
        // !! throws NullPointerException when no user is stored, so the flow fails before any
        // request.
        val user = settingsRepository.getUser().first()!!
        val response = consultationsRepository.getConsultationById(schoolId, params.consultationId, user.id)
        // A null class list gives an empty list rather than failing.
        val classes = response.classes.orEmpty().map {
            // A class without a logo gets an empty url instead of null.
            ConsultationClassUI(it.id, it.name, SchoolClasses.getLogoUrl(it.pictureId).orEmpty())
        }
        // The last argument is true only when the consultation's creator id equals the stored
        // user's id.
        emit(response.toConsultationRoleDetails(response.actorType, classes, response.createdBy == user.id))
    }

    data class Params(val consultationId: String)
}
