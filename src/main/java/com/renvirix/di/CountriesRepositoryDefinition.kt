/*
 * Assembles the countries repository. RealCountriesRepository receives the local and remote data
 * sources, each fetched from the scope by its concrete class and handed over as the shared
 * CountriesDataSource type.
 */
package com.renvirix.di

import com.renvirix.data.source.countries.CountriesDataSource
import com.renvirix.data.source.countries.CountriesRepository
import com.renvirix.data.source.countries.RealCountriesRepository
import com.renvirix.data.source.countries.local.CountriesLocalDataSource
import com.renvirix.data.source.countries.remote.CountriesRemoteDataSource
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object CountriesRepositoryDefinition : Function2<Scope, DefinitionParameters, CountriesRepository> {
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): CountriesRepository {
        // Arguments go local first, then remote. Both are typed CountriesDataSource, so the
        // compiler would not catch a swap.
        return RealCountriesRepository(scope.get<CountriesDataSource>(CountriesLocalDataSource::class, null, null), scope.get<CountriesDataSource>(CountriesRemoteDataSource::class, null, null))
    }
}
