/*
 * Loads the teachers of the current class, drops the owner unless asked to keep it, filters by
 * name, sorts by the chosen name order and wraps each teacher as a TeacherRecipient with checked
 * and owner flags. The class id is read from settings on each call, so the list follows whichever
 * class is current.
 */
package com.renvirix.domain.schoolclass

import com.renvirix.data.entities.TeacherRecipient
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.data.source.teachertoclass.TeacherToClassRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.model.pupils.SortingOrder
import kotlinx.coroutines.flow.first

/**
 * The teachers of the current class a message can be sent together with. The message owner is
 * listed (checked) only with needToAddMessageOwner. Without given ids, every colleague starts
 * checked when the owner shares messages with colleagues.
 */
class GetColleaguesListItemsUseCase(
    private val settingsRepository: SettingsRepository,
    private val teacherToClassRepository: TeacherToClassRepository
) : BaseUseCase<List<TeacherRecipient>, GetColleaguesListItemsUseCase.Params>() {

    /**
     * messageId and teacherUserId are not read here; only the other params shape the list.
     */
    override suspend fun run(params: Params): Result<List<TeacherRecipient>> {
        // A missing current class becomes an empty id, which is still passed to the repository.
        val classId = settingsRepository.getCurrentClassId().first().orEmpty()
        // The filters run before sorting. filterString matches anywhere in getFullName, ignoring
        // case, so "ann" keeps "Anna Berg"; a null or blank filter keeps everyone.
        val teachers = teacherToClassRepository.getTeachersToClass(classId, params.withSync)
            .filter { params.needToAddMessageOwner || it.teacherId != params.teacherId }
            .filter { params.filterString.isNullOrBlank() || it.getFullName().contains(params.filterString, true) }
            .sortedWith(
                if (params.pupilSortOrder == SortingOrder.PUPIL_FIRST_NAME.value) {
                    // Only PUPIL_FIRST_NAME orders by first name, with ties broken by last name;
                    // any other value, including null, orders by last name first.
                    compareBy({ it.firstName }, { it.lastName })
                } else {
                    compareBy({ it.lastName }, { it.firstName })
                }
            )
        return Result.Success.Value(teachers.map {
            val isOwner = it.teacherId == params.teacherId
            // The owner is always checked. For the others, a given id list decides alone, and only
            // without a list does shareMessageWithColleagues apply, with null counting as false.
            // For example, ids ["t2"] check t2 only, even when sharing is on.
            TeacherRecipient(
                teacher = it,
                isChecked = isOwner || params.checkedColleaguesIds?.contains(it.teacherId)
                    ?: (params.shareMessageWithColleagues == true),
                isMsgOwner = isOwner
            )
        })
    }

    data class Params(
        val messageId: String?,
        val teacherId: String?,
        val teacherUserId: String?,
        val pupilSortOrder: String?,
        val checkedColleaguesIds: List<String>? = null,
        val filterString: String? = null,
        val shareMessageWithColleagues: Boolean? = null,
        val needToAddMessageOwner: Boolean = false,
        val withSync: Boolean = false
    )
}
