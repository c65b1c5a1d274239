/*
 * Each invoke pulls GetOrganizationRoleUseCase from Koin's root scope with the stored qualifier
 * and parameters, looking it up again on every call.
 */
package com.renvirix.presentation.screen.conversations.participants

import com.renvirix.domain.common.GetOrganizationRoleUseCase
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class InjectOrganizationRoleUseCase(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<GetOrganizationRoleUseCase> {
    /**
     * The opt-in is needed to access scopeRegistry, which Koin marks as internal API.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke() = thisInject.getKoin().run {
        // If no definition matches, get throws instead of returning null.
        scopeRegistry.rootScope.get<GetOrganizationRoleUseCase>(qualifier, parameters)
    }
}
