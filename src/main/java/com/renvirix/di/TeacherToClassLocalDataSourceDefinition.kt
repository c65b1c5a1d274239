/*
 * Creates a TeacherToClassLocalDataSource for Koin, using the PersistenceFacade resolved from the
 * requesting scope as its only dependency.
 */
package com.renvirix.di

import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.source.teachertoclass.local.TeacherToClassLocalDataSource
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object TeacherToClassLocalDataSourceDefinition : Function2<Scope, DefinitionParameters, TeacherToClassLocalDataSource> {
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): TeacherToClassLocalDataSource {
        return TeacherToClassLocalDataSource(scope.get<PersistenceFacade>(PersistenceFacade::class, null, null))
    }
}
