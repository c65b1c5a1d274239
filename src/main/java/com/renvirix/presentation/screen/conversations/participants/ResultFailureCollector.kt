/*
 * Converts every throwable from the source with toResult and emits it downstream, one result per
 * error, in arrival order.
 */
package com.renvirix.presentation.screen.conversations.participants

import com.renvirix.domain.model.Result
import com.renvirix.domain.model.toResult
import kotlinx.coroutines.flow.FlowCollector

// Wraps each paging error into a failure result
class ResultFailureCollector(private val downstream: FlowCollector<Result<Result.Failure>>) : FlowCollector<Throwable> {
    /**
     * Each emit suspends until downstream has taken the converted result.
     */
    override suspend fun emit(value: Throwable) {
        downstream.emit(value.toResult())
    }
}
