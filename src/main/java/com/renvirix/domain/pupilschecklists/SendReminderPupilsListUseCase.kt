/*
 * Asks the repository to send a reminder for one pupils list, then reports an empty success
 * without passing on anything the repository returns.
 */
package com.renvirix.domain.pupilschecklists

import com.renvirix.data.source.pupils.PupilsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class SendReminderPupilsListUseCase(
    private val pupilsRepository: PupilsRepository
) : BaseUseCase<Any, SendReminderPupilsListUseCase.Params>() {

    data class Params(
        val pupilsListId: String
    )

    override suspend fun run(params: Params): Result<Any> {
        pupilsRepository.sendReminderPupilsLists(params.pupilsListId)

        return Result.Success.Empty
    }
}
