/*
 * Packages a Koin lookup of GetCurrentUserInfoUseCase as a zero-argument function, so it can be
 * passed wherever () -> GetCurrentUserInfoUseCase is expected and only resolves when invoked.
 */
package com.renvirix.presentation.screen.conversations

import com.renvirix.domain.common.GetCurrentUserInfoUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Resolves the use case lazily from the Koin root scope of the given component.
class CurrentUserInfoUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Lambda<GetCurrentUserInfoUseCase>(0), () -> GetCurrentUserInfoUseCase {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): GetCurrentUserInfoUseCase {
        val koin = component.getKoin()
        // Every invoke repeats this lookup, passing the qualifier and parameter factory fixed at
        // construction.
        return koin.scopeRegistry.rootScope.get(GetCurrentUserInfoUseCase::class, qualifier, parameters)
    }
}
