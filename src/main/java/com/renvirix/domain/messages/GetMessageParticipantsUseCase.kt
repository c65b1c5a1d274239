/*
 * Builds the list of participants a user can pick for a message and marks those already tied to
 * it. Current user, pupil, class and role are read from settings, and a message's related pupils
 * are fetched only when a message id is given. In the teacher role the class's pupils are listed
 * in the teacher's chosen sort order; in any other role the class's teachers and principals are
 * listed. An entry is selected when its id appears among that message's recipient ids.
 */
package com.renvirix.domain.messages

import com.renvirix.data.entities.Pupils
import com.renvirix.data.enums.RoleType
import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.data.source.pupils.PupilsRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.data.source.teachertoclass.TeacherToClassRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.model.participants.SelectableParticipant
import com.renvirix.presentation.model.pupils.SortingOrder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull

class GetMessageParticipantsUseCase(
    private val settingsRepository: SettingsRepository,
    private val messagesRepository: MessagesRepository,
    private val teacherToClassRepository: TeacherToClassRepository,
    private val parentRepository: PupilsRepository,
) : BaseUseCase<List<SelectableParticipant>, GetMessageParticipantsUseCase.Params>() {

    override suspend fun run(params: Params): Result<List<SelectableParticipant>> {
        Dispatchers.IO
        // A missing stored user or user id throws here rather than returning a failure.
        val user = settingsRepository.getUser().first()!!
        val userId = user.id!!
        val pupilId = settingsRepository.getCurrentPupilId().firstOrNull()
        val classId = settingsRepository.getCurrentClassId().first()
        val activeRole = settingsRepository.getActiveRole().first()
        val teacherOn = (activeRole == RoleType.TEACHER)

        // A null message id leaves this null, so every participant comes back unselected.
        val messageRelatedPupils = params.messageId?.let {
            messagesRepository.getMessageRelatedPupils(it, pupilId, true)
        }

        return if (teacherOn) {
            val pupilsUserIds = messageRelatedPupils?.map { it.pupilId } ?: emptyList()
            Result.Success.Value(getPupilsList(classId, userId, pupilsUserIds))
        } else {
            val teachersUserIds =
                messageRelatedPupils?.firstOrNull()?.userRecipientsIds ?: emptyList()
            Result.Success.Value(getTeachersList(classId, teachersUserIds))
        }
    }

    private suspend fun getPupilsList(
        classId: String?,
        userId: String,
        pupilsUserIds: List<String>,
    ): List<SelectableParticipant> {
        val teacherToClass =
            teacherToClassRepository.getTeacherToClassByUserId(classId!!, userId, true)
        // Any stored order other than the first-name value, including null, sorts by last name.
        val sortSelector = when (teacherToClass.pupilSortOrder) {
            SortingOrder.PUPIL_FIRST_NAME.value -> Pupils::firstName
            else -> Pupils::lastName
        }

        return parentRepository.getPupils(classId)
            .sortedBy(sortSelector)
            .map {
                val selected = pupilsUserIds.contains(it.id)
                // The third argument is always the opposite of selected, and a null parent list
                // counts as zero parents.
                SelectableParticipant(it, selected, !selected, it.pupilParentsUserIds?.size ?: 0)
            }
    }

    private suspend fun getTeachersList(
        classId: String?,
        teachersUserIds: List<String>,
    ): List<SelectableParticipant> {
        // Throws when there is no current class id.
        return teacherToClassRepository.getTeachersAndPrincipalsToClass(classId!!, true)
            .map {
                val selected = teachersUserIds.contains(it.teacherUserId)
                SelectableParticipant(it, selected, !selected)
            }
    }

    data class Params(val messageId: String?)
}
