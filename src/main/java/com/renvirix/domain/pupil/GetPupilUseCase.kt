/*
 * Fetches one pupil by id, passing withSync as the repository's force flag, and wraps it in a
 * success result.
 */
package com.renvirix.domain.pupil

import com.renvirix.data.entities.Pupils
import com.renvirix.data.source.pupils.PupilsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class GetPupilUseCase(private val pupilsRepository: PupilsRepository) :
    BaseUseCase<Pupils, GetPupilUseCase.Params>() {
    override suspend fun run(params: Params): Result<Pupils> {
        val pupil = pupilsRepository.getPupil(
            id = params.pupilId,
            force = params.withSync
        )
        // If the repository returns a null pupil, this line throws instead of producing a result.
        return Result.Success.Value(pupil!!)
    }

    data class Params(
        val pupilId: String,
        val withSync: Boolean = false
    )
}
