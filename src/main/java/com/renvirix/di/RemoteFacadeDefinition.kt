/*
 * Supplies RemoteFacade for Koin by calling RemoteFacade_.getInstance_ with the scope's Context
 * instead of a constructor. The result is served as RemoteFacade.
 */
package com.renvirix.di

import android.content.Context
import com.renvirix.data.facades.RemoteFacade
import com.renvirix.data.facades.RemoteFacade_
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object RemoteFacadeDefinition : Function2<Scope, DefinitionParameters, RemoteFacade> {
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): RemoteFacade {
        return RemoteFacade_.getInstance_(scope.get<Context>(Context::class, null, null))
    }
}
