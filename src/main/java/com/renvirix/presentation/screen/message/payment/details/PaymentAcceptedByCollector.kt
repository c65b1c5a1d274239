/*
 * Turns each pupil list from upstream into a pair of the accepting user's name and the formatted
 * payment date, and passes that pair downstream.
 */
package com.renvirix.presentation.screen.message.payment.details

import com.renvirix.common.extension.toDDMMYY_COMMA_HHMM
import com.renvirix.data.entities.MessageRelatedPupils

import kotlinx.coroutines.flow.FlowCollector

internal class PaymentAcceptedByCollector(
    private val downstream: FlowCollector<Pair<String, String>>,
    private val outer: PaymentAcceptedByFlow,
) : FlowCollector<List<MessageRelatedPupils>> {

    override suspend fun emit(value: List<MessageRelatedPupils>) {
        // Only the first list element is read, and a missing name or date becomes an empty string.
        downstream.emit(
            (value[0].paymentAcceptedByUserName ?: "") to
                    (value[0].paymentDate?.toDDMMYY_COMMA_HHMM() ?: "")
        )
    }

}
