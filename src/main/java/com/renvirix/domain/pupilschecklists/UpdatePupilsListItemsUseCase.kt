package com.renvirix.domain.pupilschecklists

import com.renvirix.data.entities.PupilsListItems
import com.renvirix.data.source.pupils.PupilsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class UpdatePupilsListItemsUseCase(
    private val pupilsRepository: PupilsRepository
) : BaseUseCase<Unit, UpdatePupilsListItemsUseCase.Params>() {

    override suspend fun run(params: Params): Result<Unit> =
        Result.Success.Value(pupilsRepository.updatePupilsListItems(params.items))

    data class Params(val items: List<PupilsListItems>)
}
