package com.renvirix.domain.purchase

import com.renvirix.data.enums.PurchasedFeatureType
import com.renvirix.data.enums.RoleType
import com.renvirix.data.source.inventory.InventoryRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.FeatureForClassData
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

/**
 * Plus features are disabled on a Basic plan. With needToCheckRestrictions the feature is one of
 * the Max plan only.
 */
class CheckIsFeatureEnabledForClassUseCase(
    private val settingsRepository: SettingsRepository,
    private val inventoryRepository: InventoryRepository
) : BaseUseCase<FeatureForClassData, CheckIsFeatureEnabledForClassUseCase.Params>() {

    override suspend fun run(params: Params): Result<FeatureForClassData> {
        val inventoryId = settingsRepository.getCurrentInventoryId().first().orEmpty()
        val inventory = inventoryRepository.getInventory(inventoryId)
            ?: return Result.Success.Empty
        val plan = PurchasedFeatureType.get(inventory.purchasedFeature)
        val isEnabled = if (params.needToCheckRestrictions) {
            plan == PurchasedFeatureType.MAX
        } else {
            plan != PurchasedFeatureType.BASIC
        }
        if (isEnabled) return Result.Success.Value(FeatureForClassData.Enabled)

        val isSchoolHolder = !inventory.schoolHolder.isNullOrEmpty()
        return Result.Success.Value(
            when {
                settingsRepository.getActiveRole().first() == RoleType.PARENT ->
                    FeatureForClassData.Disabled.ForParent
                inventory.isFoxAdmin -> FeatureForClassData.Disabled.ForPrincipal(
                    schoolId = inventory.schoolId.orEmpty(),
                    isSchoolHolder = isSchoolHolder
                )
                else -> FeatureForClassData.Disabled.ForTeacher(
                    classId = settingsRepository.getCurrentClassId().first().orEmpty(),
                    isConnectedToPrincipal = inventory.isConnectedToPrincipal,
                    isSchoolHolder = isSchoolHolder
                )
            }
        )
    }

    data class Params(val needToCheckRestrictions: Boolean = false)
}
