/*
 * Drops empty pupil lists by routing each collection of upstream through a fresh
 * PaymentFilterCollector wrapped around the caller's collector.
 */
package com.renvirix.presentation.screen.message.payment.details

import com.renvirix.data.entities.MessageRelatedPupils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PaymentFilterFlow(
    private val upstream: Flow<List<MessageRelatedPupils>>,
) : Flow<List<MessageRelatedPupils>> {

    override suspend fun collect(collector: FlowCollector<List<MessageRelatedPupils>>) {
        upstream.collect(PaymentFilterCollector(collector, this))
    }

}
