/*
 * Runs a subclass's run and turns anything it throws into a Result via toResult. It can be called
 * as a suspend function, or launched in a caller-given scope with a result callback. Both paths
 * share handleError.
 */
package com.renvirix.domain

import com.renvirix.domain.model.Result
import com.renvirix.domain.model.toResult
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

abstract class BaseUseCase<Type, Params> {

    protected abstract suspend fun run(params: Params): Result<Type>

    open suspend operator fun invoke(params: Params): Result<Type> {
        return try {
            run(params)
        } catch (throwable: Throwable) {
            handleError(throwable)
        }
    }

    open operator fun invoke(
        scope: CoroutineScope,
        params: Params,
        onResult: (Result<Type>) -> Unit = {}
    ) {

        scope.launch {
            val result = try {
                run(params)
            } catch (throwable: Throwable) {
                handleError(throwable)
            }
            // Runs inside the launched coroutine, so it is not reached if handleError rethrows a
            // cancellation.
            onResult(result)
        }
    }

    private fun handleError(throwable: Throwable): Result<Type> {
        // Rethrowing lets coroutine cancellation propagate instead of becoming a failure Result.
        if (throwable is CancellationException) {
            throw throwable
        }

        return throwable.toResult()
    }
}
