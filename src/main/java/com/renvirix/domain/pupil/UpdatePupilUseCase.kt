package com.renvirix.domain.pupil

import com.renvirix.data.source.pupils.PupilsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import java.util.Date

/**
 * Writes the edited profile fields onto the stored pupil and saves it.
 */
class UpdatePupilUseCase(
    private val pupilsRepository: PupilsRepository
) : BaseUseCase<Unit, UpdatePupilUseCase.Params>() {

    override suspend fun run(params: Params): Result<Unit> {
        val pupil = pupilsRepository.getPupil(params.pupilId)
            ?: throw NoSuchElementException("No pupil ${params.pupilId}")
        pupil.firstName = params.firstName
        pupil.lastName = params.lastName
        pupil.gender = params.gender
        pupil.birthday = params.birthday
        pupil.address = params.address
        pupil.postCode = params.postCode
        pupil.city = params.city
        pupil.country = params.country
        pupil.pupilComments = params.pupilComments
        pupil.emergencyComments = params.emergencyComments
        pupilsRepository.updatePupil(pupil)
        return Result.Success.Value(Unit)
    }

    data class Params(
        val pupilId: String,
        val firstName: String,
        val lastName: String,
        val gender: String?,
        val birthday: Date?,
        val address: String,
        val postCode: String,
        val city: String,
        val country: String?,
        val pupilComments: String,
        val emergencyComments: String
    )
}
