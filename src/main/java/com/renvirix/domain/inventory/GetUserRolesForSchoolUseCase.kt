/*
 * Returns the user's roles for one school exactly as the inventory repository gives them, with no
 * folding into a single role.
 */
package com.renvirix.domain.inventory

import com.renvirix.data.model.inventory.UserRolesForSchool
import com.renvirix.data.source.inventory.InventoryRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class GetUserRolesForSchoolUseCase(
    private val inventoryRepository: InventoryRepository
) : BaseUseCase<UserRolesForSchool, GetUserRolesForSchoolUseCase.Params>() {

    override suspend fun run(params: Params): Result<UserRolesForSchool> =
        Result.Success.Value(inventoryRepository.getRolesBySchoolId(params.schoolId))

    /**
     * The school id is required; settings are not consulted.
     */
    data class Params(val schoolId: String)
}
