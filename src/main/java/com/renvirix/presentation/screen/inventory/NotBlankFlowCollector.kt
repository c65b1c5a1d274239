/*
 * Forwards each string it receives downstream as false when it is empty or only whitespace, and
 * true otherwise.
 */
package com.renvirix.presentation.screen.inventory

import kotlinx.coroutines.flow.FlowCollector

class NotBlankFlowCollector<T>(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        downstream.emit(value.isNotBlank())
    }
}
