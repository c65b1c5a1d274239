package com.renvirix.data.source.messages.remote

import com.renvirix.data.entities.messages.payment.request.PaidAmountBody
import com.renvirix.data.entities.messages.payment.request.UnpaidMemberBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The payment calls without Response throw HttpException on a non-2xx status.
 */
interface MessagesService {

    @POST("payment-requests/paid-amount")
    suspend fun changePaymentPaidAmount(@Body body: PaidAmountBody)

    @POST("payment-requests/{paymentRequestId}/unpaid")
    suspend fun markMemberAsUnpaid(
        @Path("paymentRequestId") paymentRequestId: String,
        @Body body: UnpaidMemberBody
    )

    @POST("payment-requests/{paymentRequestId}/close")
    suspend fun closePaymentRequest(@Path("paymentRequestId") paymentRequestId: String): Response<Unit>

    @POST("payment-requests/{paymentRequestId}/reopen")
    suspend fun reopenPaymentRequest(@Path("paymentRequestId") paymentRequestId: String): Response<Unit>
}
