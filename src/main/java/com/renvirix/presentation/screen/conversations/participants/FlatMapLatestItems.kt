/*
 * Forwards each list emitted by the pager data's items flow, unchanged, to the collector; its
 * suspend shape suits a transform that takes the collector as receiver.
 */
package com.renvirix.presentation.screen.conversations.participants

import com.renvirix.data.source.conversations.remote.ConversationParticipantPaging.ConversationParticipantsPagerData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class FlatMapLatestItems : suspend (FlowCollector<List<*>>, ConversationParticipantsPagerData<*>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<List<*>>, data: ConversationParticipantsPagerData<*>) {
        // Suspends until items completes or the collecting coroutine is cancelled.
        collector.emitAll(data.items)
    }
}
