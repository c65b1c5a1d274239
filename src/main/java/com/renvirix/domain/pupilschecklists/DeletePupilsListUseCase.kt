package com.renvirix.domain.pupilschecklists

import com.renvirix.data.source.pupils.PupilsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class DeletePupilsListUseCase(
    private val pupilsRepository: PupilsRepository
) : BaseUseCase<Unit, DeletePupilsListUseCase.Params>() {

    override suspend fun run(params: Params): Result<Unit> {
        pupilsRepository.deletePupilsLists(params.pupilsListId)
        return Result.Success.Value(Unit)
    }

    data class Params(val pupilsListId: String)
}
