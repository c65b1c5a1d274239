/*
 * Supplies a DeleteFoxDriveItemUseCase lazily: every invoke resolves it from the Koin root scope
 * with the qualifier and parameter factory given at construction, instead of holding an instance.
 */
package com.renvirix.presentation.screen.foxdrive

import com.renvirix.domain.foxdrive.DeleteFoxDriveItemUseCase

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class DeleteFoxDriveItemUseCaseInjector(
        private val component: KoinComponent,
        private val qualifier: Qualifier?,
        private val parameters: (() -> ParametersHolder)?,
) : () -> DeleteFoxDriveItemUseCase {
    /**
     * The opt-in is needed to reach Koin's internal scopeRegistry.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): DeleteFoxDriveItemUseCase =
            component.getKoin().scopeRegistry.rootScope.get(qualifier, parameters)
}
