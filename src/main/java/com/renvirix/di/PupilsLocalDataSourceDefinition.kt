/*
 * Creates a PupilsLocalDataSource for Koin, passing in the PersistenceFacade resolved from the
 * same scope that requests the data source.
 */
package com.renvirix.di

import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.source.pupils.local.PupilsLocalDataSource
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object PupilsLocalDataSourceDefinition : Function2<Scope, DefinitionParameters, PupilsLocalDataSource> {
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): PupilsLocalDataSource {
        return PupilsLocalDataSource(scope.get<PersistenceFacade>(PersistenceFacade::class, null, null))
    }
}
