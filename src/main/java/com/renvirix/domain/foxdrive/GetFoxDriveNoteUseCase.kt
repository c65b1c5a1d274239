/*
 * Fetches the stored text of a drive note from the item the caller already holds, adding only the
 * current class id from settings.
 */
package com.renvirix.domain.foxdrive

import com.renvirix.data.model.foxdrive.FoxDriveNote
import com.renvirix.data.source.foxdrive.FoxDriveRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.model.foxdrive.FoxDriveItem

class GetFoxDriveNoteUseCase(
    private val settingsRepository: SettingsRepository,
    private val foxDriveRepository: FoxDriveRepository
) : BaseUseCase<FoxDriveNote, GetFoxDriveNoteUseCase.Params>() {

    override suspend fun run(params: Params): Result<FoxDriveNote> {
        val drive = settingsRepository.foxDriveContext()
        val item = params.item
        return Result.Success.Value(
            foxDriveRepository.getNote(item.id, item.parentItemId.orEmpty(), drive.classId, item.size)
        )
    }

    data class Params(val item: FoxDriveItem)
}
