/*
 * Exposes a Koin lookup of GetSchoolProhibitedPropertiesByIdUseCase as a zero-argument function;
 * the Lambda base with arity 0 and the function type let instances serve as () ->
 * GetSchoolProhibitedPropertiesByIdUseCase, and nothing is resolved until invoke runs.
 */
package com.renvirix.presentation.screen.conversations

import com.renvirix.domain.schoolproperties.GetSchoolProhibitedPropertiesByIdUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Resolves the use case lazily from the Koin root scope of the given component.
class SchoolProhibitedPropertiesUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Lambda<GetSchoolProhibitedPropertiesByIdUseCase>(0), () -> GetSchoolProhibitedPropertiesByIdUseCase {
    /**
     * Opting in is required because scopeRegistry is marked as internal Koin API.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): GetSchoolProhibitedPropertiesByIdUseCase {
        val koin = component.getKoin()
        return koin.scopeRegistry.rootScope.get(GetSchoolProhibitedPropertiesByIdUseCase::class, qualifier, parameters)
    }
}
