/*
 * Gathers the stored user, the active role and the current class and pupil into one snapshot. It
 * takes the first value of each settings flow, so later changes are not reflected.
 */
package com.renvirix.domain.common

import com.renvirix.data.enums.RoleType
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

/**
 * Callers pass any value as params; it is not read.
 */
class GetCurrentUserInfoUseCase(
    private val settingsRepository: SettingsRepository
) : BaseUseCase<GetCurrentUserInfoUseCase.UserInfo, Any>() {

    override suspend fun run(params: Any): Result<UserInfo> {
        val user = settingsRepository.getUser().first()
        val role = settingsRepository.getActiveRole().first()
        // Missing ids become empty strings, but currentRole stays nullable. isParent is true only
        // for RoleType.PARENT and false when no role is stored.
        return Result.Success.Value(
            UserInfo(
                userId = user?.id.orEmpty(),
                schoolClassId = settingsRepository.getCurrentClassId().first().orEmpty(),
                pupilId = settingsRepository.getCurrentPupilId().first().orEmpty(),
                currentRole = role,
                isParent = role == RoleType.PARENT
            )
        )
    }

    /**
     * Snapshot passed to callers; every id is non-null, and an empty string stands for an id that
     * is not set.
     */
    data class UserInfo(
        val userId: String,
        val schoolClassId: String,
        val pupilId: String,
        val currentRole: RoleType?,
        val isParent: Boolean
    )
}
