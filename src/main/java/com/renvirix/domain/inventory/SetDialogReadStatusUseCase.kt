/*
 * Marks the dialog as read for the version name stored as current, which
 * GetUpdatingAppStatusUseCase sets to "6.3.0" when it sees a version change.
 */
package com.renvirix.domain.inventory

import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

class SetDialogReadStatusUseCase(
    private val settingsRepository: SettingsRepository
) : BaseUseCase<Unit, SetDialogReadStatusUseCase.Params>() {

    override suspend fun run(params: Params): Result<Unit> {
        // Uses only the first value the flow emits, so the flag is written for whatever version is
        // stored at that moment.
        val newVersionName = settingsRepository.getCurrentVersionName().first()
        settingsRepository.setDialogReadStatus(newVersionName)
        return Result.Success.Empty
    }

    class Params
}
