/*
 * Builds a PupilsParentsRemoteDataSource for Koin from the PersistenceFacade and RemoteFacade
 * found in the requesting scope.
 */
package com.renvirix.di

import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.facades.RemoteFacade
import com.renvirix.data.source.pupilsParents.remote.PupilsParentsRemoteDataSource
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object PupilsParentsRemoteDataSourceDefinition : Function2<Scope, DefinitionParameters, PupilsParentsRemoteDataSource> {
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): PupilsParentsRemoteDataSource {
        // Both facades are resolved in the requesting scope before the data source is built. They
        // are passed persistence first, then remote, matching the other remote data source
        // definitions.
        return PupilsParentsRemoteDataSource(scope.get<PersistenceFacade>(PersistenceFacade::class, null, null), scope.get<RemoteFacade>(RemoteFacade::class, null, null))
    }
}
