/*
 * Passes today's date and the caller's sync flag to the messages repository and wraps the meetings
 * it returns in a success result, with no filtering here. Only the current class id is read from
 * settings, and the repository gets a null plasingName.
 */
package com.renvirix.domain.messages

import com.renvirix.data.entities.ParentTeacherMeetings
import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import com.renvirix.utils.DateTimeUtils

import kotlinx.coroutines.flow.first

class GetParentTeacherMeetingsUseCase(
    private val settingsRepository: SettingsRepository,
    private val messagesRepository: MessagesRepository
) : BaseUseCase<List<ParentTeacherMeetings>, GetParentTeacherMeetingsUseCase.Params>() {

    override suspend fun run(params: Params): Result<List<ParentTeacherMeetings>> {
        // The class id is passed on as emitted, possibly null, rather than defaulted to an empty
        // string as in GetMessagesUseCase.
        val schoolClassId = settingsRepository.getCurrentClassId().first()
        val today = DateTimeUtils.getToday()

        val meetings = messagesRepository.getParentTeacherMeeting(
            schoolClassId = schoolClassId,
            plasingName = null,
            today = today,
            isNeedSync = params.withSync
        )

        return Result.Success.Value(meetings)
    }

    data class Params(val withSync: Boolean)
}
