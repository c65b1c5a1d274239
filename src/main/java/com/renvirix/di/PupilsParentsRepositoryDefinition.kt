/*
 * Assembles the pupils-parents repository. Both data sources are resolved by their concrete
 * classes and passed to RealPupilsParentsRepository as the common PupilsParentsDataSource type.
 */
package com.renvirix.di

import com.renvirix.data.source.pupilsParents.PupilsParentsDataSource
import com.renvirix.data.source.pupilsParents.PupilsParentsRepository
import com.renvirix.data.source.pupilsParents.RealPupilsParentsRepository
import com.renvirix.data.source.pupilsParents.local.PupilsParentsLocalDataSource
import com.renvirix.data.source.pupilsParents.remote.PupilsParentsRemoteDataSource
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object PupilsParentsRepositoryDefinition : Function2<Scope, DefinitionParameters, PupilsParentsRepository> {
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): PupilsParentsRepository {
        // Because lookup uses the concrete classes, their own definitions must be registered.
        // Order is local then remote, and the shared declared type leaves that order unchecked.
        return RealPupilsParentsRepository(scope.get<PupilsParentsDataSource>(PupilsParentsLocalDataSource::class, null, null), scope.get<PupilsParentsDataSource>(PupilsParentsRemoteDataSource::class, null, null))
    }
}
