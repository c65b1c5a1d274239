/*
 * Sends an unpaid mark for one pupil, with the request id passed apart from the body.
 */
package com.renvirix.data.source.messages.remote

import com.renvirix.data.entities.messages.payment.request.UnpaidMemberBody

internal suspend fun MessagesRemoteDataSource.markMemberAsUnpaid(pupilId: String, paymentRequestId: String) {
    messageService.markMemberAsUnpaid(paymentRequestId, UnpaidMemberBody(pupilId))
}
