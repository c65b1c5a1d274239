/*
 * Picks one of three share-link calls from the params and reports the link the repository returns,
 * or null after a deletion; the class id comes from the FoxDrive context in settings.
 */
package com.renvirix.domain.foxdrive

import com.renvirix.data.model.foxdrive.FoxDriveShareLink
import com.renvirix.data.source.foxdrive.FoxDriveRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

/**
 * Activates a folder's share link (no linkKey yet) or changes whether its receivers may import
 * the folder; deactivate removes it again.
 */
class SaveFoxDriveShareLinkUseCase(
    private val settingsRepository: SettingsRepository,
    private val foxDriveRepository: FoxDriveRepository
) : BaseUseCase<FoxDriveShareLink?, SaveFoxDriveShareLinkUseCase.Params>() {

    override suspend fun run(params: Params): Result<FoxDriveShareLink?> {
        val classId = settingsRepository.foxDriveContext().classId
        // A null parent or pupil id is passed on as an empty string, in every branch.
        val parentId = params.parentId.orEmpty()
        val pupilId = params.pupilId.orEmpty()
        return Result.Success.Value(
            when {
                // A missing linkKey always means create, even when deactivate is set:
                // Params(linkKey = null, deactivate = true) still creates a link.
                params.linkKey == null ->
                    foxDriveRepository.createShareLink(params.itemId, parentId, pupilId, classId, params.isImportAllowed)
                // Reached only with a non-null linkKey, so deactivate decides between deleting and
                // updating.
                params.deactivate -> {
                    foxDriveRepository.deleteShareLink(params.linkKey, params.itemId, parentId, pupilId, classId)
                    null
                }
                else ->
                    foxDriveRepository.updateShareLink(params.linkKey, params.itemId, parentId, pupilId, classId, params.isImportAllowed)
            }
        )
    }

    data class Params(
        val linkKey: String?,
        val itemId: String,
        val parentId: String?,
        val pupilId: String?,
        val isImportAllowed: Boolean,
        val deactivate: Boolean = false
    )
}
