/*
 * Wraps a flow of pupil lists so that each collection runs upstream through a
 * PaymentAcceptedByCollector, which yields pairs of accepted-by name and date.
 */
package com.renvirix.presentation.screen.message.payment.details

import com.renvirix.data.entities.MessageRelatedPupils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PaymentAcceptedByFlow(
    private val upstream: Flow<List<MessageRelatedPupils>>,
) : Flow<Pair<String, String>> {

    override suspend fun collect(collector: FlowCollector<Pair<String, String>>) {
        // Each collect call builds a new collector around the caller's collector.
        upstream.collect(PaymentAcceptedByCollector(collector, this))
    }

}
