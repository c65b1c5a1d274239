/*
 * Derives an empty-state flag from pager data by watching its loading, end-of-pagination and items
 * flows together, then streams that flag to the collector as a Boolean.
 */
package com.renvirix.presentation.screen.conversations.participants

import com.renvirix.data.source.conversations.remote.ConversationParticipantPaging.ConversationParticipantsPagerData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll

class FlatMapLatestNoItems : suspend (FlowCollector<Boolean>, ConversationParticipantsPagerData<*>) -> Unit {
    /**
     * combine waits until all three flows have emitted once, then recomputes on every change; for
     * example, loading false, end reached and an empty list give true, while one item gives false.
     */
    override suspend operator fun invoke(collector: FlowCollector<Boolean>, data: ConversationParticipantsPagerData<*>) {
        // Empty state: loading finished, last page reached and nothing was loaded
        collector.emitAll(combine(data.isLoading, data.isEndOfPagination, data.items) { isLoading, isEndOfPagination, items ->
            !isLoading && isEndOfPagination && items.isEmpty()
        })
    }
}
