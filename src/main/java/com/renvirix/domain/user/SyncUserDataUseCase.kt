/*
 * Logs out, then clears the stored class, pupil and school ids and sets the active role from the
 * stored user's actor type.
 */
package com.renvirix.domain.user

import com.renvirix.data.enums.RoleType
import com.renvirix.data.source.auth.AuthRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

class SyncUserDataUseCase(
    private val authRepository: AuthRepository,
    private val settingsRepository: SettingsRepository
) : BaseUseCase<Any, SyncUserDataUseCase.Params>() {

    override suspend fun run(params: Params): Result<Any> {
        authRepository.logout()

        settingsRepository.setCurrentClassId("")


        // first() suspends until the settings flow emits, and !! throws if that user is null,
        // stopping before the pupil and school ids are cleared.
        settingsRepository.getUser().first()!!.let { user ->
            settingsRepository.setActiveRole(
                RoleType.get(user.actorType?.name?.lowercase())
            )
        }
        settingsRepository.setCurrentPupilId("")
        settingsRepository.setCurrentSchoolId("")

        return Result.Success.Empty
    }

    class Params()
}
