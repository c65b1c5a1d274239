/*
 * Forwards each pupil list downstream unless it is empty, so empty emissions from upstream never
 * reach the caller.
 */
package com.renvirix.presentation.screen.message.payment.details

import com.renvirix.data.entities.MessageRelatedPupils

import kotlinx.coroutines.flow.FlowCollector

internal class PaymentFilterCollector(
    private val downstream: FlowCollector<List<MessageRelatedPupils>>,
    private val outer: PaymentFilterFlow,
) : FlowCollector<List<MessageRelatedPupils>> {

    override suspend fun emit(value: List<MessageRelatedPupils>) {
        // Non-empty lists pass on unchanged, as the same list instance.
        if (value.isNotEmpty()) downstream.emit(value)
    }

}
