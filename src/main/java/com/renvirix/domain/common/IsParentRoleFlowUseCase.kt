/*
 * Turns the active role stream into a stream of Booleans that are true while the role is PARENT.
 */
package com.renvirix.domain.common

import com.renvirix.data.enums.RoleType
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseFlowUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class IsParentRoleFlowUseCase(
    private val repository: SettingsRepository
) : BaseFlowUseCase<Boolean, IsParentRoleFlowUseCase.Params>() {

    class Params

    /**
     * map does not drop duplicates, so repeated role emissions give repeated equal values.
     */
    override fun execute(params: Params): Flow<Boolean> = repository.getActiveRole().map {
        it == RoleType.PARENT
    }
}
