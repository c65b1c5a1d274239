/*
 * Forwards the errors flow of the given pager data, nulls included, to the collector, and fits
 * where a suspend transform takes the collector as its receiver.
 */
package com.renvirix.presentation.screen.conversations.participants

import com.renvirix.data.source.conversations.remote.ConversationParticipantPaging.ConversationParticipantsPagerData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class FlatMapLatestErrors : suspend (FlowCollector<Throwable?>, ConversationParticipantsPagerData<*>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<Throwable?>, data: ConversationParticipantsPagerData<*>) {
        // emitAll returns only once data.errors completes or this coroutine is cancelled.
        collector.emitAll(data.errors)
    }
}
