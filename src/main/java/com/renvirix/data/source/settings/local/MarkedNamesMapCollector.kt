/*
 * Turns each received set into whether it contains the key and emits that Boolean downstream.
 */
package com.renvirix.data.source.settings.local

import kotlinx.coroutines.flow.FlowCollector

internal class MarkedNamesMapCollector(
    private val downstream: FlowCollector<Boolean>,
    private val key: String
) : FlowCollector<Set<String>> {
    override suspend fun emit(value: Set<String>) {
        downstream.emit(value.contains(key))
    }
}
