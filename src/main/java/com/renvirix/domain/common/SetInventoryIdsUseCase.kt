/*
 * Stores the chosen inventory's class id, pupil id, role and inventory id in settings, in that
 * order, then reports success.
 */
package com.renvirix.domain.common

import com.renvirix.data.enums.RoleType
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

/**
 * Makes the given inventory the current one: its class (passed as schoolId), child and role.
 */
class SetInventoryIdsUseCase(
    private val settingsRepository: SettingsRepository
) : BaseUseCase<Unit, SetInventoryIdsUseCase.Params>() {

    override suspend fun run(params: Params): Result<Unit> {
        settingsRepository.setCurrentClassId(params.schoolId)
        // When there is no child, an empty pupil id is stored, the same value
        // ResetCurrentClassAndPupilUseCase writes.
        settingsRepository.setCurrentPupilId(params.childId.orEmpty())
        settingsRepository.setActiveRole(params.currentInventoryRole)
        // Written last, after class, pupil and role are set.
        settingsRepository.setCurrentInventoryId(params.inventoryId)
        return Result.Success.Value(Unit)
    }

    data class Params(
        val inventoryId: String,
        val schoolId: String,
        val personRoleId: String,
        val childId: String?,
        val currentInventoryRole: RoleType
    )
}
