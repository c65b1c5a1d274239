/*
 * Reports whether the app version differs from the stored current version name, and if so records
 * "6.3.0" as current, so only the first run after a change returns true.
 */
package com.renvirix.domain.inventory

import com.renvirix.common.extension.toVersionName
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

class GetUpdatingAppStatusUseCase(
    private val settingsRepository: SettingsRepository
) : BaseUseCase<Boolean, GetUpdatingAppStatusUseCase.Params>() {

    override suspend fun run(params: Params): Result<Boolean> {
        val newVersionName = "6.3.0".toVersionName()
        // Suspends until the settings flow emits, then uses only its first value.
        val oldVersionName = settingsRepository.getCurrentVersionName().first()
        // Example: if the stored name already equals the converted "6.3.0", the result is false
        // and nothing is written.
        return if (newVersionName == oldVersionName) {
            Result.Success.Value(false)
        } else {
            settingsRepository.setCurrentVersionName(newVersionName)
            Result.Success.Value(true)
        }
    }

    class Params
}
