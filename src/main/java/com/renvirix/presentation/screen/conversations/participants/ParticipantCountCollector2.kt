/*
 * Sends each incoming list's size to the downstream collector, so an empty list emits 0.
 */
package com.renvirix.presentation.screen.conversations.participants

import kotlinx.coroutines.flow.FlowCollector

class ParticipantCountCollector2(
    private val downstream: FlowCollector<Int>
) : FlowCollector<List<*>> {
    override suspend fun emit(value: List<*>) {
        downstream.emit(value.size)
    }
}
