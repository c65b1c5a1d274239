/*
 * Creates or updates a pupils list and returns its saved id. The entity from the params is reused,
 * or a new one is made if there is none. Either way it is marked active, tied to the currently
 * selected class and given the requested name and share mode before saving.
 */
package com.renvirix.domain.pupilschecklists

import com.renvirix.data.entities.PupilsLists
import com.renvirix.data.source.pupils.PupilsRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.model.checklist.PupilsList
import kotlinx.coroutines.flow.first

class SavePupilsListUseCase(
    private val settingsRepository: SettingsRepository,
    private val pupilsRepository: PupilsRepository
) : BaseUseCase<String, SavePupilsListUseCase.Params>() {

    data class Params(
        val pupilsList: PupilsList?,
        val listName: String,
        val shareMode: PupilsLists.ShareMode
    )

    override suspend fun run(params: Params): Result<String> {
        val currentClassId = settingsRepository.getCurrentClassId().first()

        /**
         * A null pupilsList in the params means a brand new entity is saved.
         */
        val pupilsLists = params.pupilsList?.pupilsLists ?: PupilsLists()
        pupilsLists.active = true
        pupilsLists.schoolClassId = currentClassId
        pupilsLists.name = params.listName
        pupilsLists.shareMode = params.shareMode

        val savedPupilsLists = pupilsRepository.savePupilsList(pupilsLists)
        /**
         * A null saved entity or a null id ends in an empty success, not an error.
         */
        val savedPupilsListsId = savedPupilsLists?.id ?: return Result.Success.Empty

        return Result.Success.Value(savedPupilsListsId)
    }
}
