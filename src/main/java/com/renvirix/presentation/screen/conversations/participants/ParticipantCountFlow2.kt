/*
 * Maps a flow of lists to their sizes, wrapping each new collector in ParticipantCountCollector2
 * whenever collection starts.
 */
package com.renvirix.presentation.screen.conversations.participants

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ParticipantCountFlow2(
    private val source: Flow<List<*>>
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) = source.collect(ParticipantCountCollector2(collector))
}
