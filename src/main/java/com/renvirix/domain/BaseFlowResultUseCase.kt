/*
 * Turns the flow from a subclass's execute into one whose failures arrive as Result values.
 * Upstream work runs on the IO dispatcher, and the result is shared in the process-wide lifecycle
 * scope.
 */
package com.renvirix.domain

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.renvirix.domain.model.Result
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.shareIn

abstract class BaseFlowResultUseCase<Type, Params> {

    operator fun invoke(params: Params): Flow<Result<Type>> = execute(params)
        .catch {
            // Errors whose cause's cause is an IOException are only printed, and the flow then
            // ends without emitting anything. Any other error is wrapped and emitted as
            // Failure.Error.
            if (it.cause?.cause is IOException)
                it.printStackTrace()
            else emit(Result.Failure.Error(Exception(it)))
        }
        .flowOn(Dispatchers.IO)
        .shareIn(
            scope = ProcessLifecycleOwner.get().lifecycleScope,
            started = SharingStarted.WhileSubscribed(),
            replay = 0
        )

    abstract fun execute(params: Params): Flow<Result<Type>>
}
