/*
 * Builds a CountriesRemoteDataSource for Koin from two dependencies resolved in the calling scope:
 * PersistenceFacade and RemoteFacade.
 */
package com.renvirix.di

import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.facades.RemoteFacade
import com.renvirix.data.source.countries.remote.CountriesRemoteDataSource
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object CountriesRemoteDataSourceDefinition : Function2<Scope, DefinitionParameters, CountriesRemoteDataSource> {
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): CountriesRemoteDataSource {
        // Both lookups pass no qualifier and no parameters, so each type needs an unqualified
        // definition. If either is missing, Koin throws before the constructor runs.
        return CountriesRemoteDataSource(scope.get<PersistenceFacade>(PersistenceFacade::class, null, null), scope.get<RemoteFacade>(RemoteFacade::class, null, null))
    }
}
