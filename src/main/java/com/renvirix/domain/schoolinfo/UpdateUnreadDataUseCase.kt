/*
 * Finds the current inventory's application type, asks SchoolInfoRepository whether it has unread
 * news, stores that flag in settings and returns it.
 */
package com.renvirix.domain.schoolinfo

import com.renvirix.data.source.inventory.InventoryRepository
import com.renvirix.data.source.schoolinfo.SchoolInfoRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

/**
 * Asks the server whether news of the current inventory's application are unread and stores the
 * answer.
 */
class UpdateUnreadDataUseCase(
    private val settingsRepository: SettingsRepository,
    private val inventoryRepository: InventoryRepository,
    private val schoolInfoRepository: SchoolInfoRepository
) : BaseUseCase<Boolean, UpdateUnreadDataUseCase.Params>() {

    override suspend fun run(params: Params): Result<Boolean> {
        val inventoryId = settingsRepository.getCurrentInventoryId().first().orEmpty()
        // Without a stored inventory or its application type, the call ends with Success.Empty
        // before any server call and leaves the stored flag unchanged.
        val applicationType = inventoryRepository.getInventory(inventoryId)?.applicationType
            ?: return Result.Success.Empty
        val hasUnread = schoolInfoRepository.hasUnreadData(applicationType).hasUnreadNews
        // The flag is stored before returning, so other readers of it see the new value even if
        // the caller ignores the result.
        settingsRepository.setHasNewsUnreadData(hasUnread)
        return Result.Success.Value(hasUnread)
    }

    class Params
}
