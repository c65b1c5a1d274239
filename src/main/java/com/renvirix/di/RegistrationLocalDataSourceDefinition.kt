/*
 * Creates a RegistrationLocalDataSource for Koin. Unlike the other local sources here, it gets a
 * Gson instance and an Android Context from the scope rather than PersistenceFacade.
 */
package com.renvirix.di

import android.content.Context
import com.renvirix.data.source.registration.local.RegistrationLocalDataSource
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object RegistrationLocalDataSourceDefinition : Function2<Scope, DefinitionParameters, RegistrationLocalDataSource> {
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): RegistrationLocalDataSource {
        // Gson is resolved and passed first, then Context.
        return RegistrationLocalDataSource(scope.get<Gson>(Gson::class, null, null), scope.get<Context>(Context::class, null, null))
    }
}
