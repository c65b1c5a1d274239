/*
 * Reads the user's roles for a school from the inventory repository and folds the three flags
 * isAdmin, isTeacher and isParent into one timetable role type.
 */
package com.renvirix.domain.inventory

import com.renvirix.data.source.inventory.InventoryRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.model.timetable.ChooseTimetablesItem

/**
 * The user's roles in the school, as the role the timetable screens are built for.
 */
class GetUserRoleUseCase(
    private val inventoryRepository: InventoryRepository
) : BaseUseCase<ChooseTimetablesItem.RoleType, GetUserRoleUseCase.Params>() {

    override suspend fun run(params: Params): Result<ChooseTimetablesItem.RoleType> {
        val roles = inventoryRepository.getRolesBySchoolId(params.schoolId)
        // The flags are passed in the order admin, teacher, parent; getTimetableRoleType decides
        // which wins when several are set.
        return Result.Success.Value(
            ChooseTimetablesItem.RoleType.getTimetableRoleType(roles.isAdmin, roles.isTeacher, roles.isParent)
        )
    }

    data class Params(val schoolId: String)
}
