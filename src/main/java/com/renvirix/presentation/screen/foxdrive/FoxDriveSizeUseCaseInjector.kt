/*
 * Each invoke looks up a GetFoxDriveSizeUseCase in the Koin root scope using the stored qualifier
 * and parameter factory, deferring resolution until the provider is actually called.
 */
package com.renvirix.presentation.screen.foxdrive

import com.renvirix.domain.foxdrive.GetFoxDriveSizeUseCase

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class FoxDriveSizeUseCaseInjector(
        private val component: KoinComponent,
        private val qualifier: Qualifier?,
        private val parameters: (() -> ParametersHolder)?,
) : () -> GetFoxDriveSizeUseCase {
    /**
     * Opt-in required for Koin's internal scopeRegistry.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): GetFoxDriveSizeUseCase =
            component.getKoin().scopeRegistry.rootScope.get(qualifier, parameters)
}
