/*
 * Builds SetInventoryIdsUseCase parameters from the link's ids and runs the view model's use case
 * to store them as the current inventory.
 */
package com.renvirix.presentation.screen.deepLinks.main

import com.renvirix.data.enums.RoleType
import com.renvirix.domain.common.SetInventoryIdsUseCase

suspend fun setCurrentInventoryAsync(
    model: DeepLinksViewModel,
    inventoryId: String,
    classId: String?,
    childId: String?,
    roleType: RoleType
) {
    // A null classId becomes an empty schoolId, and personRoleId is always blank.
    val params = SetInventoryIdsUseCase.Params(
        inventoryId = inventoryId,
        schoolId = classId.orEmpty(),
        personRoleId = "",
        childId = childId,
        currentInventoryRole = roleType
    )
    model.setInventoryIdsUseCase(params)
}
