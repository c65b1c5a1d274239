/*
 * Reports whether settings hold a token for the HOLDER role, always as a successful Result. An
 * entry whose value is null counts the same as a missing one and gives false.
 */
package com.renvirix.domain.inventory

import com.renvirix.data.enums.RoleType
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class GetExistingHolderUseCase(
    private val settingsRepository: SettingsRepository
) : BaseUseCase<Boolean, GetExistingHolderUseCase.Params>() {

    class Params

    override suspend fun run(params: Params): Result<Boolean> {
        return if (settingsRepository.getTokens()[RoleType.HOLDER] != null) {
            Result.Success.Value(true)
        } else {
            Result.Success.Value(false)
        }
    }
}
