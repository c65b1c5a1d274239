/*
 * Gives a provider function that, on every invoke, resolves a GetIsSchoolHasSpecialLicenseUseCase
 * from the Koin root scope with the stored qualifier and parameter factory, so lookup waits until
 * call time.
 */
package com.renvirix.presentation.screen.foxdrive

import com.renvirix.domain.common.GetIsSchoolHasSpecialLicenseUseCase

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SpecialLicenseUseCaseInjector(
        private val component: KoinComponent,
        private val qualifier: Qualifier?,
        private val parameters: (() -> ParametersHolder)?,
) : () -> GetIsSchoolHasSpecialLicenseUseCase {
    /**
     * Reaching scopeRegistry requires opting in to Koin's internal API.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): GetIsSchoolHasSpecialLicenseUseCase =
            component.getKoin().scopeRegistry.rootScope.get(qualifier, parameters)
}
