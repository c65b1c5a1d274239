package com.renvirix.domain.purchase

import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import java.util.Date

/**
 * Stores today as the skip date, so CheckExpirationUseCase asks again from tomorrow on.
 */
class SetExpirationPopupSkipDateUseCase(
    private val settingsRepository: SettingsRepository
) : BaseUseCase<Unit, SetExpirationPopupSkipDateUseCase.Params>() {

    override suspend fun run(params: Params): Result<Unit> =
        Result.Success.Value(settingsRepository.setExpirationNotifySkipDate(params.id, Date()))

    data class Params(val id: String)
}
