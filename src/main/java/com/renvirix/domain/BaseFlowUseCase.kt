/*
 * Base for use cases that return a flow. Callers invoke the use case, which runs the upstream of
 * execute's flow on the IO dispatcher, and subclasses supply only execute.
 */
package com.renvirix.domain

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

abstract class BaseFlowUseCase<Type, Params> {

    operator fun invoke(params: Params): Flow<Type> = execute(params).flowOn(Dispatchers.IO)

    abstract fun execute(params: Params): Flow<Type>
}
