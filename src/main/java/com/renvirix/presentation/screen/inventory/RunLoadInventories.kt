/*
 * Loads inventory items into the view model and publishes the outcome. It optionally checks the
 * token first, then hides progress and signals an unread-status refresh.
 */
package com.renvirix.presentation.screen.inventory

import com.renvirix.domain.auth.CheckTokenUseCase
import com.renvirix.domain.inventory.GetInventoriesUseCase
import com.renvirix.domain.model.Result

internal suspend fun InventoryViewModel.runLoadInventories(
    withSync: Boolean,
    withCleanUp: Boolean
) {
    // The token check is awaited before the inventories request, and only when syncing.
    if (withSync) {
        checkTokenUseCase.invoke(CheckTokenUseCase.Params())
    }
    val result = getInventoriesUseCase.invoke(
        GetInventoriesUseCase.Params(
            withSync,
            withCleanUp,
            isBasic()
        )
    )
    // These two updates run for both success and failure, before the result is dispatched. A fresh
    // Any() makes each signal a distinct value.
    showProgressLiveData.value = false
    getUnreadStatusActionLiveData.value = Any()
    when (result) {
        is Result.Success -> inventoryItemsLiveData.value = result.value
        is Result.Failure -> handleError(result)
    }
}
