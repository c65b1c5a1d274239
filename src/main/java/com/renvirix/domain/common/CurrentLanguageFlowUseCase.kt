/*
 * Turns the stored user into a flow of the current app language code, emitting a new value only
 * when the code changes.
 */
package com.renvirix.domain.common

import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseFlowUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.filterNotNull

class CurrentLanguageFlowUseCase(
    private val settingsRepository: SettingsRepository
) : BaseFlowUseCase<String, CurrentLanguageFlowUseCase.Params>() {

    override fun execute(params: Params): Flow<String> {
        // Users that are null or have a null or empty id are dropped. A missing language code
        // becomes blank and is also dropped, so collectors may see nothing until a real code
        // arrives.
        return settingsRepository.getUser().filterNotNull()
            .filterNot { it.id.isNullOrEmpty() }
            .map { it.appLanguageCode.orEmpty() }
            .filterNot { it.isBlank() }
            .distinctUntilChanged()
    }

    class Params
}
