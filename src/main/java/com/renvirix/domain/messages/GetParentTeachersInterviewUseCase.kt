/*
 * Gives the parent-teacher interviews whose class id list contains the current class, and an empty
 * list whenever the active role is PARENT. Settings are read once each with first(), then the
 * repository is queried with today's date and the sync flag, and the schedule is filtered in
 * memory.
 */
package com.renvirix.domain.messages

import com.renvirix.data.entities.ParentTeacherInterviews
import com.renvirix.data.enums.RoleType
import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import com.renvirix.utils.DateTimeUtils

import kotlinx.coroutines.flow.first

class GetParentTeachersInterviewUseCase(
    private val messagesRepository: MessagesRepository,
    private val settingsRepository: SettingsRepository
) : BaseUseCase<List<ParentTeacherInterviews>, GetParentTeachersInterviewUseCase.Params>() {
    override suspend fun run(params: Params): Result<List<ParentTeacherInterviews>> {
        val currentClassId = settingsRepository.getCurrentClassId().first()
        val role = settingsRepository.getActiveRole().first()
        // This check runs before the repository call, so a parent never triggers a fetch or sync.
        if (role == RoleType.PARENT) {
            return Result.Success.Value(listOf())
        }
        val today = DateTimeUtils.getToday()
        val schedule = messagesRepository.getParentTeacherInterviews(today, params.withSync)
        if (schedule.isEmpty()) {
            return Result.Success.Value(listOf())
        }
        return Result.Success.Value(
            schedule
                .filter { it.Сlassesids != null }
                .filter { it.Сlassesids.contains(currentClassId) }
        )
    }

    data class Params(val withSync: Boolean = false)
}
