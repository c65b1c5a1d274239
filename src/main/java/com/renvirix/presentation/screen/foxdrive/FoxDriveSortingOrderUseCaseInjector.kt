/*
 * Acts as a lazy provider: invoking it fetches a GetFoxDriveSortingOrderUseCase from the Koin root
 * scope with the qualifier and parameter factory captured at construction.
 */
package com.renvirix.presentation.screen.foxdrive

import com.renvirix.domain.foxdrive.GetFoxDriveSortingOrderUseCase

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class FoxDriveSortingOrderUseCaseInjector(
        private val component: KoinComponent,
        private val qualifier: Qualifier?,
        private val parameters: (() -> ParametersHolder)?,
) : () -> GetFoxDriveSortingOrderUseCase {
    /**
     * scopeRegistry is internal Koin API, so the opt-in is required.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): GetFoxDriveSortingOrderUseCase =
            component.getKoin().scopeRegistry.rootScope.get(qualifier, parameters)
}
