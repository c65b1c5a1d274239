/*
 * Fetches the link content of a drive item, passing the item's own id, parent and size together
 * with the current class id.
 */
package com.renvirix.domain.foxdrive

import com.renvirix.data.model.foxdrive.FoxDriveLink
import com.renvirix.data.source.foxdrive.FoxDriveRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.model.foxdrive.FoxDriveItem

class GetFoxDriveLinkUseCase(
    private val settingsRepository: SettingsRepository,
    private val foxDriveRepository: FoxDriveRepository
) : BaseUseCase<FoxDriveLink, GetFoxDriveLinkUseCase.Params>() {

    override suspend fun run(params: Params): Result<FoxDriveLink> {
        val drive = settingsRepository.foxDriveContext()
        val item = params.item
        return Result.Success.Value(
            foxDriveRepository.getLink(item.id, item.parentItemId.orEmpty(), drive.classId, item.size)
        )
    }

    data class Params(val item: FoxDriveItem)
}
