/*
 * Turns the settings repository's active-role stream into a Boolean stream that is true only for
 * the teacher role.
 */
package com.renvirix.domain.common

import com.renvirix.data.enums.RoleType
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseFlowUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class IsTeacherRoleUseCase(
    private val repository: SettingsRepository
) : BaseFlowUseCase<Boolean, IsTeacherRoleUseCase.Params>() {

    override fun execute(params: Params): Flow<Boolean> {
        // Maps each emitted role as it arrives, and any role other than TEACHER gives false.
        return repository.getActiveRole().map { it == RoleType.TEACHER }
    }

    class Params
}
