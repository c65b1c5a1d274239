package com.renvirix.domain.foxdrive

import com.renvirix.data.source.foxdrive.FoxDriveRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

/**
 * Asks the server to pack a folder and mail its download link to the user: a parent for the
 * current pupil, a teacher for the class.
 */
class SendDownloadAllRequestUseCase(
    private val settingsRepository: SettingsRepository,
    private val foxDriveRepository: FoxDriveRepository
) : BaseUseCase<Unit, SendDownloadAllRequestUseCase.Params>() {

    override suspend fun run(params: Params): Result<Unit> {
        val drive = settingsRepository.foxDriveContext()
        return Result.Success.Value(
            if (drive.isParent) {
                foxDriveRepository.sendDownloadAllParentRequest(params.folderId, drive.classId, drive.pupilId)
            } else {
                foxDriveRepository.sendDownloadAllTeacherRequest(params.folderId, drive.classId)
            }
        )
    }

    data class Params(val folderId: String)
}
