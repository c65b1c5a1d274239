/*
 * Creates a PupilsParentsLocalDataSource for Koin, backed by the PersistenceFacade found in the
 * requesting scope with no qualifier or parameters.
 */
package com.renvirix.di

import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.source.pupilsParents.local.PupilsParentsLocalDataSource
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object PupilsParentsLocalDataSourceDefinition : Function2<Scope, DefinitionParameters, PupilsParentsLocalDataSource> {
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): PupilsParentsLocalDataSource {
        return PupilsParentsLocalDataSource(scope.get<PersistenceFacade>(PersistenceFacade::class, null, null))
    }
}
