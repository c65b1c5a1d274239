/*
 * Emits, as a Flow from SettingsRepository, the dialog read status stored for the fixed version
 * name "6.3.0".
 */
package com.renvirix.domain.inventory

import com.renvirix.common.extension.toVersionName
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseFlowUseCase
import kotlinx.coroutines.flow.Flow

class GetDialogReadStatusUseCase(
    private val settingsRepository: SettingsRepository
) : BaseFlowUseCase<Boolean, GetDialogReadStatusUseCase.Params>() {

    override fun execute(params: Params): Flow<Boolean> {
        // The version is fixed here, not read from settings, so every call queries "6.3.0".
        val newVersionName = "6.3.0".toVersionName()
        return settingsRepository.getDialogReadStatus(newVersionName)
    }

    class Params
}
