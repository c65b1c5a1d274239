/*
 * Declares the Retrofit endpoints for conversations: sending and editing messages, managing
 * participants and user groups, attachments, conversation settings, lookups, participant search
 * and video room links. Retrofit generates the implementation, and each suspend method returns a
 * Response wrapper, so callers must check isSuccessful and the status code themselves instead of
 * catching HTTP errors. Paths starting with a slash resolve against the host root of the base URL,
 * while paths without one are appended to the base URL's path. Adding a user group may return a
 * ProgressObject, and getProgressOfUserGroupProcessing reads progress by a progress id.
 */
package com.renvirix.data.source.conversations.remote

import com.renvirix.data.entities.CommunicationParticipantBody
import com.renvirix.data.entities.Conversation
import com.renvirix.data.entities.ConversationAttachment
import com.renvirix.data.entities.ConversationChangeRoleBody
import com.renvirix.data.entities.ConversationDeleteBody
import com.renvirix.data.entities.ConversationOrgIdBody
import com.renvirix.data.entities.ConversationParticipantResponse
import com.renvirix.data.entities.ConversationParticipantsBody
import com.renvirix.data.entities.ConversationsStatus
import com.renvirix.data.entities.CreateConversationBody
import com.renvirix.data.entities.EditConversationBody
import com.renvirix.data.entities.GetConversationVideoRoomBody
import com.renvirix.data.entities.MuteBody
import com.renvirix.data.entities.PinBody
import com.renvirix.data.entities.ProgressObject
import com.renvirix.data.entities.RemoveGroupBody
import com.renvirix.data.entities.SendFileMessageBody
import com.renvirix.data.entities.SendMessageBody
import com.renvirix.data.entities.SetConversationRepliesBody
import com.renvirix.data.entities.StartSmartClassBody
import com.renvirix.data.entities.UnreadOrganizationsResponse
import com.renvirix.data.entities.consultations.response.ConversationVideoRoomLink
import com.renvirix.data.entities.conversations.EditMessageBody
import com.renvirix.data.entities.conversations.smart_class.AddUserGroupBody
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface ConversationsService {

    /**
     * Only the status matters here because the body type is Unit, and the absolute path skips any
     * path prefix on the base URL.
     */
    @POST("/tables/ConversationMessages")
    suspend fun sendMessage(@Body body: SendMessageBody): Response<Unit>

    /**
     * This shares its endpoint with startConversation, and only the body type decides which JSON
     * reaches the server.
     */
    @POST("conversations/{id}/start")
    suspend fun startSmartClassChat(
        @Path("id") id: String,
        @Body body: StartSmartClassBody
    ): Response<Conversation>

    /**
     * The same participants body type is used by updateParticipants, so both calls send the same
     * JSON shape.
     */
    @POST("conversations/{id}/start")
    suspend fun startConversation(
        @Path("id") id: String,
        @Body body: ConversationParticipantsBody
    ): Response<Conversation>

    /**
     * Adds participants to an existing conversation and returns no conversation, so callers
     * needing fresh data must fetch it again.
     */
    @POST("conversations/{id}/participants/add")
    suspend fun updateParticipants(
        @Path("id") id: String, @Body body: ConversationParticipantsBody
    ): Response<Unit>

    /**
     * The body is declared nullable, so callers must handle a successful response that carries no
     * progress object.
     */
    @POST("/api/conversations/{conversationId}/participants/add-group")
    suspend fun addUserGroupToChat(
        @Path("conversationId") conversationId: String,
        @Body body: AddUserGroupBody
    ): Response<ProgressObject?>

    /**
     * Reads the state of a user group operation by its progress id and can be called again to
     * check progress.
     */
    @GET("/api/conversations/user-groups-progress/{progressId}")
    suspend fun getProgressOfUserGroupProcessing(
        @Path("progressId") progressId: String
    ): Response<ProgressObject>

    @POST("/api/conversations/{conversationId}/participants/remove-group")
    suspend fun removeGroupFromChat(
        @Path("conversationId") conversationId: String, @Body body: RemoveGroupBody
    ): Response<Unit>

    /**
     * This is an overload of createConversation; Kotlin picks it over the body-only version by the
     * extra id argument.
     */
    @POST("conversations/{id}/mark-as-read")
    suspend fun createConversation(
        @Path("id") id: String, @Body body: ConversationOrgIdBody
    ): Response<Conversation>

    /**
     * The organization id is sent as a query parameter, for example
     * conversations-status?organizationId=abc.
     */
    @GET("conversations-status")
    suspend fun getConversationStatus(
        @Query("organizationId") organizationId: String
    ): Response<ConversationsStatus>

    @POST("/api/conversations/{conversationId}/participants/{conversationUserId}/remove")
    suspend fun removeParticipantFromConversation(
        @Path("conversationId") conversationId: String,
        @Path("conversationUserId") conversationUserId: String,
        @Body body: ConversationOrgIdBody
    ): Response<Unit>

    @POST("/api/conversations/{conversationId}/participants/{conversationUserId}/change")
    suspend fun changeConversationParticipantRole(
        @Path("conversationId") conversationId: String,
        @Path("conversationUserId") conversationUserId: String,
        @Body body: ConversationChangeRoleBody
    ): Response<Unit>

    /**
     * The organization id goes in the query string because this DELETE request sends no body.
     */
    @DELETE("conversations/{conversationId}/messages/{messageId}")
    suspend fun deleteMessage(
        @Path("conversationId") conversationId: String,
        @Path("messageId") messageId: String,
        @Query("organizationId") organizationId: String
    ): Response<Unit>

    /**
     * PATCH sends only what EditMessageBody holds, and the message is addressed by both
     * conversation and message ids.
     */
    @PATCH("conversations/{conversationId}/messages/{messageId}")
    suspend fun editMessage(
        @Path("conversationId") conversationId: String,
        @Path("messageId") messageId: String,
        @Body body: EditMessageBody
    ): Response<Unit>

    /**
     * The Kotlin parameter is called id, but the annotation value conversationId binds it to the
     * placeholder.
     */
    @POST("/api/conversations/{conversationId}/set-members-readonly")
    suspend fun setMembersReadonly(
        @Path("conversationId") id: String,
        @Body body: SetConversationRepliesBody
    ): Response<Conversation>

    /**
     * The path segment is spelled Conversations with a capital C and is sent exactly as written.
     */
    @PATCH("/api/Conversations/{conversationId}")
    suspend fun editConversationInfo(
        @Path("conversationId") id: String, @Body body: EditConversationBody
    ): Response<Conversation>

    @POST("/api/conversations/{conversationId}/delete")
    suspend fun deleteConversation(
        @Path("conversationId") id: String, @Body body: ConversationDeleteBody
    ): Response<Unit>

    @Multipart
    @POST("conversations/{id}/attach")
    suspend fun attachFilesToMessage(
        @Path("id") id: String,
        @Query("organizationId") organizationId: String,
        @Part files: List<MultipartBody.Part?>?
    ): Response<List<ConversationAttachment?>?>?

    @GET("conversations/{conversationId}/attachments/{attachmentId}")
    fun downloadAttachment(
        @Path("conversationId") conversationId: String,
        @Path("attachmentId") attachmentId: String,
        @Query("organizationId") organizationId: String
    ): Call<ResponseBody?>?

    @POST("/api/conversations/{conversationId}/pin")
    suspend fun changePinStatus(
        @Path("conversationId") id: String, @Body body: PinBody
    ): Response<Conversation>

    /**
     * Like pin, this returns the updated Conversation so callers can use the new state from the
     * response.
     */
    @POST("/api/conversations/{conversationId}/mute")
    suspend fun changeIsConversationMuted(
        @Path("conversationId") id: String,
        @Body body: MuteBody
    ): Response<Conversation>

    /**
     * Returns no body, so after leaving, the caller must update local state itself.
     */
    @POST("/api/conversations/{conversationId}/leave")
    suspend fun leaveConversation(
        @Path("conversationId") id: String, @Body body: ConversationOrgIdBody
    ): Response<Unit>

    /**
     * Open and close take the same body type and both return the updated Conversation.
     */
    @POST("/api/conversations/{conversationId}/open")
    suspend fun openConversation(
        @Path("conversationId") id: String, @Body body: ConversationOrgIdBody
    ): Response<Conversation>

    @POST("/api/conversations/{conversationId}/close")
    suspend fun closeConversation(
        @Path("conversationId") id: String, @Body body: ConversationOrgIdBody
    ): Response<Conversation>

    /**
     * Deletion uses POST to a /delete path, not the DELETE verb used by deleteMessage.
     */
    @POST("conversations/{conversationId}/attachments/{attachmentId}/delete")
    suspend fun deleteAttachment(
        @Path("conversationId") conversationId: String,
        @Path("attachmentId") attachmentId: String, @Body body: ConversationOrgIdBody
    ): Response<Unit>

    /**
     * Needs both the conversation id and a message id; the file details travel in
     * SendFileMessageBody.
     */
    @POST("conversations/{conversationId}/messages/{messageId}/send")
    suspend fun sendFileMessage(
        @Path("conversationId") conversationId: String,
        @Path("messageId") messageId: String, @Body body: SendFileMessageBody
    ): Response<Unit>

    /**
     * The body-only overload posts to the absolute /tables path rather than the conversations
     * routes.
     */
    @POST("/tables/Conversations")
    suspend fun createConversation(@Body body: CreateConversationBody): Response<Conversation>

    /**
     * Fetches one conversation by id from the /tables route.
     */
    @GET("/tables/Conversations/{conversationId}")
    suspend fun getConversationById(
        @Path("conversationId") conversationId: String
    ): Response<Conversation>

    /**
     * Reports unread conversations per organization, filtered by the applicationType query value.
     */
    @GET("conversations/organizations-unread")
    suspend fun getUnreadOrganizations(
        @Query("applicationType") applicationType: String
    ): Response<UnreadOrganizationsResponse>

    /**
     * This path has no conversations prefix; ParticipantsPagingSource calls it once per page with
     * an offset and a page size.
     */
    @POST("OrganizationUsers/Find")
    suspend fun searchParticipants(
        @Body body: CommunicationParticipantBody
    ): Response<ConversationParticipantResponse>

    /**
     * The response body is nullable, so a success can still carry no link.
     */
    @POST("conversations/{conversationId}/video-room-link")
    suspend fun getConversationVideoRoomLink(
        @Path("conversationId") id: String,
        @Body body: GetConversationVideoRoomBody
    ): Response<ConversationVideoRoomLink?>
}
