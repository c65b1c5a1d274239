package com.renvirix.domain.pupilschecklists

import com.renvirix.data.source.pupils.PupilsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

/**
 * Makes the given pupils the members of the check list.
 */
class SetPupilsListPupilsUseCase(
    private val pupilsRepository: PupilsRepository
) : BaseUseCase<Unit, SetPupilsListPupilsUseCase.Params>() {

    override suspend fun run(params: Params): Result<Unit> {
        pupilsRepository.setPupilsListsPupilsIds(params.pupilsListId, params.pupilIds)
        return Result.Success.Value(Unit)
    }

    data class Params(val pupilsListId: String, val pupilIds: List<String>)
}
