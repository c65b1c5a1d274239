package com.renvirix.domain.pupilschecklists

import com.renvirix.data.source.pupils.PupilsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class ClearPupilsTableUseCase(
    private val pupilsRepository: PupilsRepository
) : BaseUseCase<Unit, ClearPupilsTableUseCase.Params>() {

    override suspend fun run(params: Params): Result<Unit> =
        Result.Success.Value(pupilsRepository.clearPupilsTable())

    class Params
}
