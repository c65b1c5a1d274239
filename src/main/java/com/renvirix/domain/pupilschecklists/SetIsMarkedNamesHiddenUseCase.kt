package com.renvirix.domain.pupilschecklists

import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class SetIsMarkedNamesHiddenUseCase(
    private val settingsRepository: SettingsRepository
) : BaseUseCase<Unit, SetIsMarkedNamesHiddenUseCase.Params>() {

    override suspend fun run(params: Params): Result<Unit> =
        Result.Success.Value(settingsRepository.setIsMarkedNamesHidden(params.pupilsListId, params.isHidden))

    data class Params(val pupilsListId: String, val isHidden: Boolean)
}
