/*
 * A cold Boolean flow: each collect collects the source set flow afresh and maps every set to
 * membership of the key.
 */
package com.renvirix.data.source.settings.local

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MarkedNamesMapFlow(
    private val source: Flow<Set<String>>,
    private val key: String
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(MarkedNamesMapCollector(collector, key))
    }
}
