/*
 * Builds a TeacherToClassRemoteDataSource for Koin from two dependencies found in the calling
 * scope: PersistenceFacade and RemoteFacade.
 */
package com.renvirix.di

import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.facades.RemoteFacade
import com.renvirix.data.source.teachertoclass.remote.TeacherToClassRemoteDataSource
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object TeacherToClassRemoteDataSourceDefinition : Function2<Scope, DefinitionParameters, TeacherToClassRemoteDataSource> {
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): TeacherToClassRemoteDataSource {
        // Both facades are fetched with no qualifier or parameters, so each needs a single
        // unqualified definition. They are passed persistence first, then remote.
        return TeacherToClassRemoteDataSource(scope.get<PersistenceFacade>(PersistenceFacade::class, null, null), scope.get<RemoteFacade>(RemoteFacade::class, null, null))
    }
}
