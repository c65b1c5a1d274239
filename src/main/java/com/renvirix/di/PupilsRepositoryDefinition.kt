/*
 * Assembles the pupils repository. RealPupilsRepository receives the local and remote data
 * sources, resolved from the scope by their concrete classes.
 */
package com.renvirix.di

import com.renvirix.data.source.pupils.PupilsDataSource
import com.renvirix.data.source.pupils.PupilsRepository
import com.renvirix.data.source.pupils.RealPupilsRepository
import com.renvirix.data.source.pupils.local.PupilsLocalDataSource
import com.renvirix.data.source.pupils.remote.PupilsRemoteDataSource
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object PupilsRepositoryDefinition : Function2<Scope, DefinitionParameters, PupilsRepository> {
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): PupilsRepository {
        // Both values are typed PupilsDataSource, so only their position tells them apart: local
        // first, then remote.
        return RealPupilsRepository(scope.get<PupilsDataSource>(PupilsLocalDataSource::class, null, null), scope.get<PupilsDataSource>(PupilsRemoteDataSource::class, null, null))
    }
}
