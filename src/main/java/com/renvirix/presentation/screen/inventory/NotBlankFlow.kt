/*
 * Wraps a string flow as a flow of flags: each emitted string becomes true when it holds any
 * non-whitespace character.
 */
package com.renvirix.presentation.screen.inventory

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NotBlankFlow(
    private val upstream: Flow<String>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(NotBlankFlowCollector<String>(collector))
    }
}
