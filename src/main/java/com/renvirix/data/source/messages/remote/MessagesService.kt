/*
 * Retrofit declarations for the payment-request, co-sender, video-room and survey endpoints, with
 * paths relative to the Retrofit base URL. Close and reopen return Response<Unit> so the caller
 * reads the status itself, while the other calls return the parsed body or nothing.
 */
package com.renvirix.data.source.messages.remote

import com.renvirix.data.entities.messages.payment.request.PaidAmountBody
import com.renvirix.data.entities.messages.payment.request.UnpaidMemberBody
import com.google.gson.JsonObject
import com.renvirix.data.entities.messages.payment.response.PaymentMethod
import com.renvirix.data.entities.messages.survey.response.MessageSurveyQuestionAnswers
import com.renvirix.data.entities.messages.survey.response.MessageSurveyQuestions
import com.renvirix.presentation.model.messages.payment.PaymentDescriptionItem
import com.renvirix.presentation.model.messages.payment.PaymentDetails
import com.renvirix.presentation.model.messages.payment.PaymentMember
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The payment calls without Response throw HttpException on a non-2xx status.
 */
interface MessagesService {

    /**
     * No path or query parameters: the whole change travels in the request body, and the call
     * returns nothing.
     */
    @POST("payment-requests/paid-amount")
    suspend fun changePaymentPaidAmount(@Body body: PaidAmountBody)

    /**
     * The id fills the path, e.g. r7 posts to payment-requests/r7/unpaid, and the member details
     * go in the body.
     */
    @POST("payment-requests/{paymentRequestId}/unpaid")
    suspend fun markMemberAsUnpaid(
        @Path("paymentRequestId") paymentRequestId: String,
        @Body body: UnpaidMemberBody
    )

    /**
     * Response<Unit> hands back non-2xx replies instead of throwing, so the status check falls to
     * the caller.
     */
    @POST("payment-requests/{paymentRequestId}/close")
    suspend fun closePaymentRequest(@Path("paymentRequestId") paymentRequestId: String): Response<Unit>

    @POST("payment-requests/{paymentRequestId}/reopen")
    suspend fun reopenPaymentRequest(@Path("paymentRequestId") paymentRequestId: String): Response<Unit>
    /**
     * Looked up by message rather than request id: messageId m1 gives GET
     * payment-requests?messageId=m1.
     */
    @GET("payment-requests")
    suspend fun getPaymentRequestDetails(@Query("messageId") messageId: String): PaymentDetails

    @GET("payment-requests/{paymentRequestId}/members")
    suspend fun getPaymentMembers(@Path("paymentRequestId") paymentRequestId: String): List<PaymentMember>

    @GET("payment-requests/{paymentRequestId}/members/{pupilId}")
    suspend fun getPaymentMember(
        @Path("paymentRequestId") paymentRequestId: String,
        @Path("pupilId") pupilId: String
    ): PaymentMember

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null senderId sends no
     * senderId at all.
     */
    @GET("payment-requests/{paymentRequestId}/description")
    suspend fun getPaymentDescription(
        @Path("paymentRequestId") paymentRequestId: String,
        @Query("senderId") senderId: String?
    ): PaymentDescriptionItem

    @GET("organizations/{schoolId}/payment-methods")
    suspend fun getOrganizationPaymentMethods(@Path("schoolId") schoolId: String): List<PaymentMethod>

    @GET("Messages/CoSenders")
    suspend fun getMessageCoSenders(@Query("messageId") messageId: String): List<String>

    /**
     * A POST whose three values all travel as query parameters, with no request body; the reply
     * stays a raw JsonObject.
     */
    @POST("Messages/VideoRoomLink")
    suspend fun getVideoRoomLink(
        @Query("messageId") messageId: String,
        @Query("pupilId") pupilId: String,
        @Query("type") type: String
    ): JsonObject

    @GET("Messages/SurveyQuestions")
    suspend fun getSurveyQuestions(
        @Query("messageId") messageId: String,
        @Query("withAnswers") withAnswers: Boolean
    ): List<MessageSurveyQuestions>

    /**
     * A null option is dropped from the query like senderId above; the Boolean is sent as true or
     * false text.
     */
    @GET("Messages/SurveyQuestionAnswers")
    suspend fun getSurveyQuestionAnswers(
        @Query("messageId") messageId: String,
        @Query("questionId") questionId: String,
        @Query("option") option: String?,
        @Query("isVoting") isVoting: Boolean
    ): List<MessageSurveyQuestionAnswers>
}
