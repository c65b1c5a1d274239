package com.renvirix.domain.pupilschecklists

import com.renvirix.data.entities.PupilsLists
import com.renvirix.data.source.pupils.PupilsRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.model.checklist.PupilsList
import kotlinx.coroutines.flow.first

/**
 * The check lists of the current class with the user's rights on each (as ResetPupilsListsUseCase
 * gives them).
 */
class GetPupilsListsUseCase(
    private val settingsRepository: SettingsRepository,
    private val pupilsRepository: PupilsRepository
) : BaseUseCase<List<PupilsList>, GetPupilsListsUseCase.Params>() {

    override suspend fun run(params: Params): Result<List<PupilsList>> {
        val user = settingsRepository.getUser().first()
        val classId = settingsRepository.getCurrentClassId().first().orEmpty()
        return Result.Success.Value(pupilsRepository.getPupilsLists(classId, params.withSync).map {
            val isCreator = it.createdBy == user?.id
            PupilsList(it, isCreator, !isCreator && it.shareMode == PupilsLists.ShareMode.READ_ONLY)
        })
    }

    data class Params(val withSync: Boolean = false)
}
