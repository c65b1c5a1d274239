/*
 * Works as a deferred provider: each invoke asks the Koin root scope for a
 * CurrentInventoryFlowUseCase, using the stored qualifier and parameter factory, so resolution
 * happens at call time.
 */
package com.renvirix.presentation.screen.foxdrive

import com.renvirix.domain.inventory.CurrentInventoryFlowUseCase

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class CurrentInventoryFlowUseCaseInjector(
        private val component: KoinComponent,
        private val qualifier: Qualifier?,
        private val parameters: (() -> ParametersHolder)?,
) : () -> CurrentInventoryFlowUseCase {
    /**
     * scopeRegistry is internal Koin API, hence the opt-in.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): CurrentInventoryFlowUseCase =
            component.getKoin().scopeRegistry.rootScope.get(qualifier, parameters)
}
