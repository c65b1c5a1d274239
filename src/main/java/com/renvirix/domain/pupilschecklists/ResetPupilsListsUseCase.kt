/*
 * Resets a pupils list in the repository and rebuilds its presentation model with the current
 * user's permissions. The user is read once from settings before the reset runs, and a null reset
 * result gives an empty success.
 */
package com.renvirix.domain.pupilschecklists

import com.renvirix.data.source.pupils.PupilsRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.model.checklist.PupilsList
import com.renvirix.data.entities.PupilsLists
import kotlinx.coroutines.flow.first

class ResetPupilsListsUseCase(
    private val settingsRepository: SettingsRepository,
    private val pupilsRepository: PupilsRepository
) : BaseUseCase<PupilsList, ResetPupilsListsUseCase.Params>() {

    data class Params(
        val pupilsListId: String
    )

    override suspend fun run(params: Params): Result<PupilsList> {
        /**
         * Only the first emitted user is taken; the !! throws if it is null.
         */
        val user = settingsRepository.getUser().first()!!
        val pupilsLists = pupilsRepository.resetPupilsLists(params.pupilsListId) ?: return Result.Success.Empty

        val isCreator = pupilsLists.createdBy == user.id
        /**
         * Only non-creators can be read-only: a creator of a READ_ONLY list stays editable, while
         * another user of that list does not.
         */
        val isReadOnly = !isCreator && pupilsLists.shareMode == PupilsLists.ShareMode.READ_ONLY
        val pupilsListsViewModel = PupilsList(pupilsLists, isCreator, isReadOnly)

        return Result.Success.Value(pupilsListsViewModel)
    }
}
