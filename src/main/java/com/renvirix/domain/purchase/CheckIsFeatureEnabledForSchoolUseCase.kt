/*
 * Reads the school's inventory item once per call and turns its stored plan into a
 * FeatureForClassData answer for that school.
 */
package com.renvirix.domain.purchase

import com.renvirix.data.enums.PurchasedFeatureType
import com.renvirix.data.source.inventory.InventoryRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.FeatureForClassData
import com.renvirix.domain.model.Result

/**
 * Plus features of a school are disabled while its plan is Basic.
 */
class CheckIsFeatureEnabledForSchoolUseCase(
    private val inventoryRepository: InventoryRepository
) : BaseUseCase<FeatureForClassData, CheckIsFeatureEnabledForSchoolUseCase.Params>() {

    override suspend fun run(params: Params): Result<FeatureForClassData> {
        // Without an inventory item the result is Success.Empty, which is neither Enabled nor
        // Disabled, so callers must handle it on its own.
        val school = inventoryRepository.getInventorySchoolItem(params.schoolId)
            ?: return Result.Success.Empty
        // Every value that PurchasedFeatureType.get yields other than BASIC enables the feature,
        // not only a Plus plan.
        if (PurchasedFeatureType.get(school.purchasedFeature) != PurchasedFeatureType.BASIC) {
            return Result.Success.Value(FeatureForClassData.Enabled)
        }
        // isSchoolHolder is true only when schoolHolder is neither null nor empty.
        return Result.Success.Value(
            FeatureForClassData.Disabled.ForPrincipal(
                schoolId = params.schoolId,
                isSchoolHolder = !school.schoolHolder.isNullOrEmpty()
            )
        )
    }

    data class Params(val schoolId: String)
}
