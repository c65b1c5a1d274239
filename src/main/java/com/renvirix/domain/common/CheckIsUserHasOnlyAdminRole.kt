/*
 * Decides whether the user should be treated as holding only an admin role in the given school,
 * answering false as soon as another role is evident. It checks the organization's maximum roles
 * first. Then it takes the school's inventories and lets the actor type ids decide which inventory
 * items count as a non-admin role.
 */
package com.renvirix.domain.common

import com.renvirix.data.entities.Inventory
import com.renvirix.data.entities.InventoryItemType
import com.renvirix.data.enums.RoleType
import com.renvirix.data.enums.UserType
import com.renvirix.data.source.inventory.InventoryRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

class CheckIsUserHasOnlyAdminRole(
    private val settingsRepository: SettingsRepository,
    private val inventoryRepository: InventoryRepository
) :
    BaseUseCase<Boolean, CheckIsUserHasOnlyAdminRole.Params>() {

    data class Params(
        val schoolId: String
    )

    override suspend fun run(params: Params): Result<Boolean> {
        val hasCustomTypes =
            settingsRepository.getOrganizationMaxRoles().first()?.values.orEmpty().let {
                it.contains(UserType.PARENT) || it.contains(UserType.TEACHER)
            }
        if (hasCustomTypes) {
            return Result.Success.Value(false)
        }
        val userRoles = inventoryRepository.getInventories(applicationType = "SchoolFox")
            .filter { it.schoolId == params.schoolId }
        val actors = settingsRepository.getAllActorTypeIds()
        /**
         * When both actor types are present, only the teacher branch runs, so pupil items are
         * never checked in that case.
         */
        val foundedRoles = if (actors.keys.contains(RoleType.TEACHER)) {
            // Team classes are skipped, and only classes whose teacher role is CoTeacher or Admin
            // count as a role.
            userRoles.filter { it.itemType == InventoryItemType.CLASS.value && !it.isTeamClass }
                .filter { it.teacherRole == "CoTeacher" || it.teacherRole == "Admin" }
        } else if (actors.keys.contains(RoleType.PARENT)) {
            userRoles.filter { it.itemType == InventoryItemType.PUPIL.value }
        } else {
            // With neither actor type, the answer is true without looking at inventories.
            return Result.Success.Value(true)
        }
        /**
         * One matching item is enough to answer false.
         */
        return if (foundedRoles.isNotEmpty()) {
            Result.Success.Value(false)
        } else {
            Result.Success.Value(true)
        }
    }
}
