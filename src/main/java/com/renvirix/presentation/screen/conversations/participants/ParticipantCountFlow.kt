/*
 * Turns a flow of lists into a flow of their sizes, wrapping each collector in
 * ParticipantCountCollector when collection starts.
 */
package com.renvirix.presentation.screen.conversations.participants

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ParticipantCountFlow(
    private val source: Flow<List<*>>
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) = source.collect(ParticipantCountCollector(collector))
}
