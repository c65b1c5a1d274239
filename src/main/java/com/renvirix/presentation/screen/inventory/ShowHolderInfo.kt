/*
 * Suspends on the school's expiration check while the blocking progress is shown, and hides the
 * progress once the check returns. It then posts either the expiration screen or the holder-info
 * action, which carries the school id and admin flag as a pair.
 */
package com.renvirix.presentation.screen.inventory

import com.renvirix.presentation.model.inventory.InventoryItem

suspend fun InventoryViewModel.showHolderInfo(inventoryItem: InventoryItem, isFoxAdmin: Boolean) {
    showBlockingProgressLiveData.value = true
    val expirationScreen = expirationHelper.checkSchool(inventoryItem.schoolId)

    showBlockingProgressLiveData.value = false
    // An expired school shows its expiration screen instead of the holder info
    if (expirationScreen != null) {
        openExpirationScreenActionLiveData.value = expirationScreen
    } else {
        openHolderInfoScreenActionLiveData.value =
            inventoryItem.schoolId to isFoxAdmin
    }
}
