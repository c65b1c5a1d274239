package com.renvirix.domain.pupilschecklists

import com.renvirix.data.entities.PupilsListItems
import com.renvirix.data.entities.PupilsLists
import com.renvirix.data.source.pupils.PupilsRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.data.source.teachertoclass.TeacherToClassRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.model.checklist.PupilsList
import com.renvirix.presentation.model.pupils.SortingOrder
import kotlinx.coroutines.flow.first

/**
 * The items of a check list in the class's pupil order, together with the list and the user's
 * rights on it (as ResetPupilsListsUseCase gives them).
 */
class GetPupilsListItemsUseCase(
    private val settingsRepository: SettingsRepository,
    private val pupilsRepository: PupilsRepository,
    private val teacherToClassRepository: TeacherToClassRepository
) : BaseUseCase<Pair<List<PupilsListItems>, PupilsList>, GetPupilsListItemsUseCase.Params>() {

    override suspend fun run(params: Params): Result<Pair<List<PupilsListItems>, PupilsList>> {
        val user = settingsRepository.getUser().first()
        val classId = settingsRepository.getCurrentClassId().first().orEmpty()
        val pupilsLists = pupilsRepository.getPupilsList(classId, params.pupilsListId, params.withSync)
            ?: return Result.Success.Empty
        val sortingOrder = SortingOrder[teacherToClassRepository.getTeacherToClasses(classId).pupilSortOrder]
        val isMarkedNamesHidden = settingsRepository.isMarkedNamesHidden(params.pupilsListId).first()
        val items = pupilsRepository.getPupilsListItems(
            params.pupilsListId, sortingOrder, isMarkedNamesHidden, params.withSync
        )
        val isCreator = pupilsLists.createdBy == user?.id
        val isReadOnly = !isCreator && pupilsLists.shareMode == PupilsLists.ShareMode.READ_ONLY
        return Result.Success.Value(items to PupilsList(pupilsLists, isCreator, isReadOnly))
    }

    data class Params(val pupilsListId: String, val withSync: Boolean = false)
}
