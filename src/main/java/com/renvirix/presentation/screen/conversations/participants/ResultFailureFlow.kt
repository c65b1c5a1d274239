/*
 * Adapts a flow of throwables into a flow of failure results; each collect subscribes to the
 * source anew through a fresh ResultFailureCollector.
 */
package com.renvirix.presentation.screen.conversations.participants

import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ResultFailureFlow(private val source: Flow<Throwable>) : Flow<Result<Result.Failure>> {
    override suspend fun collect(collector: FlowCollector<Result<Result.Failure>>) {
        source.collect(ResultFailureCollector(collector))
    }
}
