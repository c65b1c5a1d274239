/*
 * Creates a PupilsRemoteDataSource for Koin from two scope lookups, persistence and remote access,
 * neither using a qualifier.
 */
package com.renvirix.di

import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.facades.RemoteFacade
import com.renvirix.data.source.pupils.remote.PupilsRemoteDataSource
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object PupilsRemoteDataSourceDefinition : Function2<Scope, DefinitionParameters, PupilsRemoteDataSource> {
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): PupilsRemoteDataSource {
        // The facades are resolved left to right. If either has no definition, Koin throws and no
        // data source is constructed.
        return PupilsRemoteDataSource(scope.get<PersistenceFacade>(PersistenceFacade::class, null, null), scope.get<RemoteFacade>(RemoteFacade::class, null, null))
    }
}
