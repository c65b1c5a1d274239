/*
 * Each invoke resolves GetConversationParticipantsUseCase from Koin's root scope with the stored
 * qualifier and parameters, so a fresh lookup happens per call rather than being cached here.
 */
package com.renvirix.presentation.screen.conversations.participants

import com.renvirix.domain.conversations.GetConversationParticipantsUseCase
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class InjectConversationParticipantsUseCase(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<GetConversationParticipantsUseCase> {
    /**
     * The opt-in is required because scopeRegistry is part of Koin's internal API.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke() = thisInject.getKoin().run {
        // Lookup goes straight to the root scope, and if no matching definition exists, Koin's get
        // throws instead of returning null.
        scopeRegistry.rootScope.get<GetConversationParticipantsUseCase>(qualifier, parameters)
    }
}
