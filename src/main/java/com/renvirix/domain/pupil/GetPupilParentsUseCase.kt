/*
 * Loads a pupil's parents from the repository, optionally forcing a sync, and marks which entry is
 * the signed-in user by comparing user ids.
 */
package com.renvirix.domain.pupil

import com.renvirix.data.entities.ParentUser
import com.renvirix.data.source.pupils.PupilsRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

class GetPupilParentsUseCase(
    private val pupilsRepository: PupilsRepository,
    private val settingsRepository: SettingsRepository
) : BaseUseCase<List<ParentUser>, GetPupilParentsUseCase.Params>() {

    override suspend fun run(params: Params): Result<List<ParentUser>> {
        // Only the first value the user flow emits is used, and if that value is null the !!
        // throws, so a user must be stored before this runs.
        val currentUserId = settingsRepository.getUser().first()!!.id
        val parents = pupilsRepository.getPupilParents(
            pupilId = params.pupilId,
            force = params.withSync
        )
        // Flag the parent entry that belongs to the signed-in user
        return Result.Success.Value(parents.map { it.copy(isCurrentUser = it.user.id == currentUserId) })
    }

    data class Params(
        val pupilId: String,
        val withSync: Boolean = false
    )
}
