/*
 * Loads the consultation days of an organization and emits them as one success result, each mapped
 * with toConsultation. The flow carries Result values, unlike the other flow use cases here.
 */
package com.renvirix.domain.consultations

import com.renvirix.data.model.consultations.Consultation
import com.renvirix.data.model.consultations.toConsultation
import com.renvirix.data.source.consultations.ConsultationsRepository
import com.renvirix.domain.BaseFlowResultUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The consultation days of the organization; needToDelete drops stored days the server no longer
 * has.
 */
class GetConsultationsListUseCase(
    private val consultationsRepository: ConsultationsRepository
) : BaseFlowResultUseCase<List<Consultation>, GetConsultationsListUseCase.Params>() {

    override fun execute(params: Params): Flow<Result<List<Consultation>>> = flow {
        // The first argument is always null here. organizationId may also be null and is passed on
        // unchanged.
        val consultations = consultationsRepository.getConsultations(
            null, params.organizationId, params.needToSync, params.needToDelete
        )
        emit(Result.Success.Value(consultations.map { it.toConsultation() }))
    }

    /**
     * needToDelete defaults to false, so stored days are dropped only when a caller sets it.
     */
    data class Params(val organizationId: String?, val needToSync: Boolean, val needToDelete: Boolean = false)
}
