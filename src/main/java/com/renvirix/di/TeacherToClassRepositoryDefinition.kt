/*
 * Assembles the teacher-to-class repository. RealTeacherToClassRepository receives the local and
 * remote data sources, each resolved by its concrete class and passed as TeacherToClassDataSource.
 */
package com.renvirix.di

import com.renvirix.data.source.teachertoclass.RealTeacherToClassRepository
import com.renvirix.data.source.teachertoclass.TeacherToClassDataSource
import com.renvirix.data.source.teachertoclass.TeacherToClassRepository
import com.renvirix.data.source.teachertoclass.local.TeacherToClassLocalDataSource
import com.renvirix.data.source.teachertoclass.remote.TeacherToClassRemoteDataSource
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object TeacherToClassRepositoryDefinition : Function2<Scope, DefinitionParameters, TeacherToClassRepository> {
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): TeacherToClassRepository {
        // Lookup keys are the concrete local and remote classes, which must have their own
        // definitions. Argument order is local then remote, which the compiler cannot enforce
        // since both share one declared type.
        return RealTeacherToClassRepository(scope.get<TeacherToClassDataSource>(TeacherToClassLocalDataSource::class, null, null), scope.get<TeacherToClassDataSource>(TeacherToClassRemoteDataSource::class, null, null))
    }
}
