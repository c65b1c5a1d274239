/*
 * Saves an edited FoxDrive note with the pupil id of the FoxDrive context, and turns the
 * repository's answer into a FoxDriveItem through that context's toItem.
 */
package com.renvirix.domain.foxdrive

import com.renvirix.data.source.foxdrive.FoxDriveRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.model.foxdrive.FoxDriveItem

class UpdateFoxDriveNoteUseCase(
    private val settingsRepository: SettingsRepository,
    private val foxDriveRepository: FoxDriveRepository
) : BaseUseCase<FoxDriveItem, UpdateFoxDriveNoteUseCase.Params>() {

    override suspend fun run(params: Params): Result<FoxDriveItem> {
        val drive = settingsRepository.foxDriveContext()
        return Result.Success.Value(
            drive.toItem(
                foxDriveRepository.updateNote(params.id, params.folderId, params.name, params.note, drive.pupilId)
            )
        )
    }

    /**
     * Every field is required; name and note are sent as given, with no trimming or checks here.
     */
    data class Params(
        val id: String,
        val folderId: String,
        val name: String,
        val note: String
    )
}
