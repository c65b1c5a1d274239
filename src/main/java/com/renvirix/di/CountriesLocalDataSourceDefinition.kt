/*
 * Builds a CountriesLocalDataSource for Koin by resolving its PersistenceFacade from the
 * requesting scope. As a Function2 of Scope and parameters, it matches Koin's definition
 * signature.
 */
package com.renvirix.di

import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.source.countries.local.CountriesLocalDataSource
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object CountriesLocalDataSourceDefinition : Function2<Scope, DefinitionParameters, CountriesLocalDataSource> {
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): CountriesLocalDataSource {
        return CountriesLocalDataSource(scope.get<PersistenceFacade>(PersistenceFacade::class, null, null))
    }
}
