/*
 * Looks up the inventory chosen in settings and pairs its name with whether the active role is
 * parent.
 */
package com.renvirix.domain.feed

import com.renvirix.data.entities.ClassNameForFeed
import com.renvirix.data.enums.RoleType
import com.renvirix.data.source.inventory.InventoryRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.UiText
import kotlinx.coroutines.flow.first

/**
 * The name of the current class (or child) the class feed is titled with.
 */
class GetClassNameForFeedUseCase(
    private val settingsRepository: SettingsRepository,
    private val inventoryRepository: InventoryRepository
) : BaseUseCase<ClassNameForFeed, GetClassNameForFeedUseCase.Params>() {

    override suspend fun run(params: Params): Result<ClassNameForFeed> {
        val inventory = inventoryRepository.getInventory(settingsRepository.getCurrentInventoryId().first().orEmpty())
            ?: return Result.Success.Empty
        val isParent = settingsRepository.getActiveRole().first() == RoleType.PARENT
        // A null inventory name becomes an empty dynamic text.
        return Result.Success.Value(ClassNameForFeed(UiText.DynamicText(inventory.name.orEmpty()), isParent))
    }

    class Params
}
