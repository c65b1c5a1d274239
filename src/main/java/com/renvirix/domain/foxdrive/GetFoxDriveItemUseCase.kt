/*
 * Loads one drive item of the current class for the current pupil, optionally syncing, and turns
 * it into a display item with its preview.
 */
package com.renvirix.domain.foxdrive

import com.renvirix.data.source.foxdrive.FoxDriveRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.model.foxdrive.FoxDriveItem

class GetFoxDriveItemUseCase(
    private val settingsRepository: SettingsRepository,
    private val foxDriveRepository: FoxDriveRepository
) : BaseUseCase<FoxDriveItem, GetFoxDriveItemUseCase.Params>() {

    override suspend fun run(params: Params): Result<FoxDriveItem> {
        val drive = settingsRepository.foxDriveContext()
        return Result.Success.Value(
            drive.toItem(foxDriveRepository.getItem(drive.classId, params.id, drive.pupilId, params.withSync))
        )
    }

    data class Params(val id: String, val withSync: Boolean = false)
}
