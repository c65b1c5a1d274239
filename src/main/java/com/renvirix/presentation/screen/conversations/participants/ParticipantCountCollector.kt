/*
 * Forwards the size of each emitted list downstream, so an empty list becomes 0.
 */
package com.renvirix.presentation.screen.conversations.participants

import kotlinx.coroutines.flow.FlowCollector

class ParticipantCountCollector(
    private val downstream: FlowCollector<Int>
) : FlowCollector<List<*>> {
    override suspend fun emit(value: List<*>) {
        downstream.emit(value.size)
    }
}
