/*
 * Each invoke fetches CurrentInventoryFlowUseCase from Koin's root scope using the stored
 * qualifier and parameters, repeating the lookup on every call instead of holding the result.
 */
package com.renvirix.presentation.screen.conversations.participants

import com.renvirix.domain.inventory.CurrentInventoryFlowUseCase
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class InjectCurrentInventoryFlowUseCase(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<CurrentInventoryFlowUseCase> {
    /**
     * The opt-in is needed to reach scopeRegistry, which Koin marks as internal API.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke() = thisInject.getKoin().run {
        // If no definition matches, get throws rather than returning null.
        scopeRegistry.rootScope.get<CurrentInventoryFlowUseCase>(qualifier, parameters)
    }
}
