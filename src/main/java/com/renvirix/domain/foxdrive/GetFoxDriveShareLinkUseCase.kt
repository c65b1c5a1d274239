package com.renvirix.domain.foxdrive

import com.renvirix.data.model.foxdrive.FoxDriveShareLink
import com.renvirix.data.source.foxdrive.FoxDriveRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

/**
 * The share link of a folder of the current class; the server answers 404 while it has none.
 */
class GetFoxDriveShareLinkUseCase(
    private val settingsRepository: SettingsRepository,
    private val foxDriveRepository: FoxDriveRepository
) : BaseUseCase<FoxDriveShareLink, GetFoxDriveShareLinkUseCase.Params>() {

    override suspend fun run(params: Params): Result<FoxDriveShareLink> =
        Result.Success.Value(foxDriveRepository.getShareLink(params.itemId, settingsRepository.foxDriveContext().classId))

    data class Params(val itemId: String)
}
