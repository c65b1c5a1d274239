package com.renvirix.domain.purchase

import com.renvirix.data.entities.SubmitPurchasedFeature
import com.renvirix.data.enums.PurchasedFeatureType
import com.renvirix.data.source.school.SchoolRepository
import com.renvirix.data.source.schoolclass.SchoolClassRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

/**
 * A principal asks for the change for the school, a teacher for the class; purchaseId is the id of
 * that school or class.
 */
class SubmitPurchasedFeatureChangeRequestUseCase(
    private val schoolRepository: SchoolRepository,
    private val schoolClassRepository: SchoolClassRepository
) : BaseUseCase<Unit, SubmitPurchasedFeatureChangeRequestUseCase.Params>() {

    override suspend fun run(params: Params): Result<Unit> {
        val request = SubmitPurchasedFeature(params.purchaseId, params.type.value)
        if (params.isPrincipal) {
            schoolRepository.submitPurchasedFeatureChangeRequest(request)
        } else {
            schoolClassRepository.submitPurchasedFeatureChangeRequest(request)
        }
        return Result.Success.Value(Unit)
    }

    data class Params(
        val purchaseId: String,
        val type: PurchasedFeatureType,
        val isPrincipal: Boolean
    )
}
