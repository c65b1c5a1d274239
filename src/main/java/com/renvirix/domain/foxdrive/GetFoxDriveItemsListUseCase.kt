/*
 * Loads a folder's items from the repository, maps them to display items, sorts them by the stored
 * order, then moves folders to the front.
 */
package com.renvirix.domain.foxdrive

import com.renvirix.data.enums.SortType
import com.renvirix.data.source.foxdrive.FoxDriveRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.model.foxdrive.FoxDriveItem
import kotlinx.coroutines.flow.first

/**
 * The items of a folder of the current class's drive, folders first, in the stored sort order.
 */
class GetFoxDriveItemsListUseCase(
    private val settingsRepository: SettingsRepository,
    private val foxDriveRepository: FoxDriveRepository
) : BaseUseCase<List<FoxDriveItem>, GetFoxDriveItemsListUseCase.Params>() {

    override suspend fun run(params: Params): Result<List<FoxDriveItem>> {
        val drive = settingsRepository.foxDriveContext()
        // A null folder id is sent as an empty string.
        val items = foxDriveRepository.getItems(drive.classId, params.id.orEmpty(), drive.pupilId, params.withSync)
            .map(drive::toItem)
        // With no stored order, name ascending is used, the same default
        // GetFoxDriveSortingOrderUseCase emits.
        val sorted = when (settingsRepository.getFoxDriveSortingOrder().first() ?: SortType.NAME_ASCENDING) {
            // Names are lowercased so that case does not change the order, e.g. "apple" sorts
            // before "Banana".
            SortType.NAME_ASCENDING -> items.sortedBy { it.name.lowercase() }
            SortType.NAME_DESCENDING -> items.sortedByDescending { it.name.lowercase() }
            SortType.LAST_EDITED_ASCENDING -> items.sortedBy { it.lastEdited }
            SortType.LAST_EDITED_DESCENDING -> items.sortedByDescending { it.lastEdited }
        }
        // sortedBy is stable, so sorting on !isFolder (false first) puts folders first while
        // keeping the chosen order among the folders and among the files.
        return Result.Success.Value(sorted.sortedBy { !it.isFolder() })
    }

    data class Params(
        val withSync: Boolean = false,
        val id: String?,
        val loadAccessToken: Boolean = false
    )
}
