/*
 * Reads the current class id from settings once and asks the repository for that drive's storage
 * figures.
 */
package com.renvirix.domain.foxdrive

import com.renvirix.data.model.foxdrive.FoxDriveSize
import com.renvirix.data.source.foxdrive.FoxDriveRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

/**
 * Used and available storage of the current class's drive.
 */
class GetFoxDriveSizeUseCase(
    private val settingsRepository: SettingsRepository,
    private val foxDriveRepository: FoxDriveRepository
) : BaseUseCase<FoxDriveSize, GetFoxDriveSizeUseCase.Params>() {

    override suspend fun run(params: Params): Result<FoxDriveSize> =
        Result.Success.Value(foxDriveRepository.getSize(settingsRepository.getCurrentClassId().first().orEmpty()))

    class Params
}
