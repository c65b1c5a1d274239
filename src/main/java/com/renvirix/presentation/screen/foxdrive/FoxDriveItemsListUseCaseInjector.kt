/*
 * Resolves a GetFoxDriveItemsListUseCase from the Koin root scope on each invoke, passing the
 * stored qualifier and parameter factory, so callers get a provider function rather than an
 * instance.
 */
package com.renvirix.presentation.screen.foxdrive

import com.renvirix.domain.foxdrive.GetFoxDriveItemsListUseCase

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class FoxDriveItemsListUseCaseInjector(
        private val component: KoinComponent,
        private val qualifier: Qualifier?,
        private val parameters: (() -> ParametersHolder)?,
) : () -> GetFoxDriveItemsListUseCase {
    /**
     * scopeRegistry belongs to Koin's internal API and needs this opt-in.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): GetFoxDriveItemsListUseCase =
            component.getKoin().scopeRegistry.rootScope.get(qualifier, parameters)
}
