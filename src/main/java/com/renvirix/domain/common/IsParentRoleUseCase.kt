/*
 * A one-shot check of whether the active role is currently PARENT, with the result wrapped in a
 * Result.
 */
package com.renvirix.domain.common

import com.renvirix.data.enums.RoleType
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

class IsParentRoleUseCase(
    private val repository: SettingsRepository
) : BaseUseCase<Boolean, IsParentRoleUseCase.Params>() {

    class Params

    /**
     * first() suspends until the role flow emits once and then stops collecting. The result is
     * always Success.
     */
    override suspend fun run(params: Params): Result<Boolean> =
        Result.Success.Value(repository.getActiveRole().first() == RoleType.PARENT)
}
