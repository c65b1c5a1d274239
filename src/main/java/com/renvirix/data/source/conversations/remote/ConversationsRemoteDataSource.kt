/*
 * Serves conversation data to the rest of the app by combining three routes. Most list reads first
 * ask the remote facade to sync one slice of data and then read that slice back from the
 * persistence facade. Single-object reads and a few writes call conversationsService directly on
 * the IO dispatcher. Most other writes are forwarded to request extension functions, some imported
 * under aliases and some defined beside this class. Every direct service call here checks
 * isSuccessful and turns a failure into a RemoteFacadeException carrying the status code and the
 * error body text. Classes and conversation lists page by re-reading a growing prefix sized by
 * PAGE_SIZE rather than fetching separate windows.
 */
package com.renvirix.data.source.conversations.remote

import android.content.Context
import com.renvirix.data.entities.AttachmentFile
import com.renvirix.data.entities.Conversation
import com.renvirix.data.entities.ConversationOrgIdBody
import com.renvirix.data.entities.ConversationsStatus
import com.renvirix.data.entities.OrganizationClassesNames
import com.renvirix.data.entities.ProgressObject
import com.renvirix.data.entities.SendFileMessageBody
import com.renvirix.data.entities.conversations.smart_class.UserGroupItem
import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.facades.RemoteFacade
import com.renvirix.data.facades.RemoteFacadeException
import com.renvirix.data.source.conversations.ConversationsDataSource
import com.renvirix.data.source.conversations.remote.addUserGroupToChat as addUserGroupToChatRequest
import com.renvirix.data.source.conversations.remote.changeConversationParticipantRole as changeConversationParticipantRoleRequest
import com.renvirix.data.source.conversations.remote.changeIsConversationMuted as changeIsConversationMutedRequest
import com.renvirix.data.source.conversations.remote.changePinStatus as changePinStatusRequest
import com.renvirix.data.source.conversations.remote.closeConversation as closeConversationRequest
import com.renvirix.data.source.conversations.remote.createConversation as createConversationRequest
import com.renvirix.data.source.conversations.remote.createSmartClassChat as createSmartClassChatRequest
import com.renvirix.data.source.conversations.remote.deleteConversation as deleteConversationRequest
import com.renvirix.data.source.conversations.remote.editConversationInfo as editConversationInfoRequest
import com.renvirix.data.source.conversations.remote.editConversationMessage as editConversationMessageRequest
import com.renvirix.data.source.conversations.remote.getConversationVideoConferenceLink as getConversationVideoConferenceLinkRequest
import com.renvirix.data.source.conversations.remote.leaveConversation as leaveConversationRequest
import com.renvirix.data.source.conversations.remote.markAsReadConversation as markAsReadConversationRequest
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Items per page: getClasses and getConversationsList read pageNumber * 20 items, and the
 * participant paging object receives it as its page size.
 */
const val PAGE_SIZE = 20
/**
 * First page index handed to the participant paging; it starts at 0, unlike getClasses, which
 * counts pages from 1.
 */
const val STARTING_PAGE_INDEX = 0

/**
 * Conversation lists, messages, attachments and participants are synced into the local store by
 * the remote facade and read back from it; every change is sent through [conversationsService].
 */
class ConversationsRemoteDataSource(
    private val context: Context,
    internal val persistenceFacade: PersistenceFacade,
    internal val remoteFacade: RemoteFacade,
    internal val conversationsService: ConversationsService
) : ConversationsDataSource {

    /**
     * Builds a fresh ConversationParticipantPaging on each call with index 0 and size 20, passing
     * the filters and the service through unchanged.
     */
    override suspend fun getParticipants(
        isCreate: Boolean, organizationId: String, filter: String,
        classesIds: List<String>, roles: List<String>
    ) = ConversationParticipantPaging(
        STARTING_PAGE_INDEX, PAGE_SIZE, isCreate, organizationId, filter, classesIds, roles, conversationsService
    )

    /**
     * Pages count from 1, and a page answers every item up to its end: the list screens replace
     * what they show with each answer and stop when the count no longer grows.
     */
    override suspend fun getClasses(pageNumber: Int, organizationId: String, search: String) =
        getAllClasses(organizationId, search).take(pageNumber * PAGE_SIZE)

    /**
     * Syncs the organization's classes, then keeps the stored ones whose name contains search
     * case-insensitively, with a null name treated as empty; search "7b" keeps "Grade 7B" but
     * drops "Grade 7A". A stored class with a null id throws a NullPointerException at the !!.
     */
    override suspend fun getAllClasses(organizationId: String, search: String) = withContext(Dispatchers.IO) {
        remoteFacade.syncSchoolClasses(organizationId)
        persistenceFacade.getSchoolClassesBySchoolId(organizationId)
            .filter { it.name.orEmpty().contains(search, ignoreCase = true) }
            .map { OrganizationClassesNames(it.id!!, it.name.orEmpty(), it.pictureId) }
    }

    override suspend fun getConversationsList(organizationId: String, pageNumber: Int, searchQuery: String?) =
        withContext(Dispatchers.IO) {
            // Only page 1, or a page number of 0 or below, triggers a network sync; later pages
            // re-read the store, so scrolling shows the list as of the last first-page load.
            if (pageNumber <= 1) remoteFacade.syncConversations(organizationId)
            // The store is asked with 0 and pageNumber * PAGE_SIZE, for example 0 and 60 for page
            // 3, so each answer also holds every earlier page. A null search query becomes empty
            // text.
            persistenceFacade.getConversations(organizationId, searchQuery.orEmpty(), 0, pageNumber * PAGE_SIZE)
        }

    override suspend fun getConversationById(conversationId: String): Conversation = withContext(Dispatchers.IO) {
        // Read straight from the service rather than the store. A successful response with no body
        // fails at the !!.
        val response = conversationsService.getConversationById(conversationId)
        if (!response.isSuccessful) throw RemoteFacadeException(response.code(), response.errorBody()?.string().orEmpty())
        response.body()!!
    }

    override suspend fun getConversationsMessages(conversationId: String) = withContext(Dispatchers.IO) {
        // The sync runs before the store read, so the returned list includes whatever this sync
        // wrote.
        remoteFacade.syncConversationMessages(conversationId)
        persistenceFacade.getConversationMessages(conversationId)
    }

    override suspend fun getConversationStatus(organizationId: String): ConversationsStatus = withContext(Dispatchers.IO) {
        // Read directly from the service. A non-success answer throws with the HTTP code and error
        // text, and an empty successful body throws at the !!.
        val response = conversationsService.getConversationStatus(organizationId)
        if (!response.isSuccessful) throw RemoteFacadeException(response.code(), response.errorBody()?.string().orEmpty())
        response.body()!!
    }

    /**
     * The request function takes organizationId first, which is the reverse of this method's
     * order; keep the positions matched when editing either side.
     */
    override suspend fun getConversationVideoConferenceLink(conversationId: String, organizationId: String) =
        getConversationVideoConferenceLinkRequest(organizationId, conversationId)

    /**
     * Arguments are reordered to the request function's signature: notes, organizationId, topic,
     * userIds.
     */
    override suspend fun createConversation(organizationId: String, topic: String, notes: String, userIds: List<String>) =
        createConversationRequest(notes, organizationId, topic, userIds)

    override suspend fun createSmartClassChat(organizationId: String, topic: String, notes: String) =
        createSmartClassChatRequest(notes, organizationId, topic)

    /**
     * Delegates to startSmartClassChatRequest, which returns the server's Conversation after
     * refreshing the stored conversation list.
     */
    override suspend fun startSmartClassChat(smartClassChatId: String, organizationId: String) =
        startSmartClassChatRequest(organizationId, smartClassChatId)

    override suspend fun markAsReadConversation(organizationId: String, conversationId: String) =
        markAsReadConversationRequest(organizationId, conversationId)

    override suspend fun sendConversationMessage(
        organizationId: String, conversationId: String, content: String, inReplyToId: String?
    ) = sendConversationMessageRequest(organizationId, conversationId, content, inReplyToId)

    /**
     * Arguments are reordered to organizationId, content, conversationId, messageId for the
     * request function.
     */
    override suspend fun editConversationMessage(conversationId: String, messageId: String, organizationId: String, content: String) =
        editConversationMessageRequest(organizationId, content, conversationId, messageId)

    override suspend fun deleteConversationMessage(conversationId: String, messageId: String, organizationId: String) =
        withContext(Dispatchers.IO) {
            // The delete goes to the server only; the store is not touched here.
            val response = conversationsService.deleteMessage(conversationId, messageId, organizationId)
            if (!response.isSuccessful) throw RemoteFacadeException(response.code(), response.errorBody()?.string().orEmpty())
        }

    /**
     * Attaching the files creates the message on the server; sending it then posts the text.
     * True, and nothing sent, when the server's malware check rejected a file (as the send screen reads it).
     */
    override suspend fun sendConversationFileMessage(
        organizationId: String, conversationId: String, content: String, files: List<AttachmentFile>
    ): Boolean = withContext(Dispatchers.IO) {
        // Each file becomes a multipart part named "files" built from its path. The file's bytes
        // are read only when the request is written, not at this step.
        val parts = files.map { file ->
            MultipartBody.Part.createFormData("files", file.name, File(file.filePath).asRequestBody())
        }
        val attached = conversationsService.attachFilesToMessage(conversationId, organizationId, parts)
        // The service may return null here; that case is reported with code 0.
        if (attached == null || !attached.isSuccessful) {
            throw RemoteFacadeException(attached?.code() ?: 0, attached?.errorBody()?.string().orEmpty())
        }
        // Null entries in the answer are dropped, and a null body counts as no attachments.
        val attachments = attached.body().orEmpty().filterNotNull()
        // The malware check runs before the message id is read, so a rejected upload never reaches
        // sendFileMessage.
        if (attachments.any { it.isMalware }) return@withContext true
        // If the answer holds no attachments, the method returns false without posting the text.
        // Otherwise the first attachment's messageId names the message that receives the text.
        val messageId = attachments.firstOrNull()?.messageId ?: return@withContext false
        val response = conversationsService.sendFileMessage(
            conversationId, messageId, SendFileMessageBody(content, organizationId)
        )
        if (!response.isSuccessful) throw RemoteFacadeException(response.code(), response.errorBody()?.string().orEmpty())
        // False on this path means the text was posted.
        false
    }

    override suspend fun getConversationFiles(conversationId: String, messageId: String?) = withContext(Dispatchers.IO) {
        // Syncs all attachments of the conversation, then reads from the store filtered by
        // messageId, passing null through unchanged.
        remoteFacade.syncConversationAttachments(conversationId)
        persistenceFacade.getConversationAttachments(conversationId, messageId)
    }

    override suspend fun getConversationMessageFiles(conversationId: String, messageId: String) = withContext(Dispatchers.IO) {
        // This is a store-only read with no sync, so it returns whatever the last attachment sync
        // left behind.
        persistenceFacade.getConversationAttachments(conversationId, messageId)
    }

    /**
     * A null topic or null notes are sent as empty text rather than omitted.
     */
    override suspend fun editConversationInfo(organizationId: String, conversationId: String, topic: String?, notes: String?) =
        editConversationInfoRequest(organizationId, topic.orEmpty(), notes.orEmpty(), conversationId)

    /**
     * Named arguments keep this call and the next one correct whatever the request function's
     * parameter order is.
     */
    override suspend fun changeIsConversationMuted(organizationId: String, conversationId: String, mute: Boolean) =
        changeIsConversationMutedRequest(organizationId = organizationId, mute = mute, conversationId = conversationId)

    override suspend fun changePinStatus(organizationId: String, conversationId: String, pinned: Boolean) =
        changePinStatusRequest(organizationId = organizationId, pinned = pinned, conversationId = conversationId)

    /**
     * Resolves to setMembersReadonlyRequest, defined beside this class, which takes
     * organizationId, the flag and conversationId in that order.
     */
    override suspend fun setMembersReadonly(organizationId: String, conversationId: String, isReadOnlyForMembers: Boolean) =
        setMembersReadonlyRequest(organizationId, isReadOnlyForMembers, conversationId)

    override suspend fun closeConversation(conversationId: String, organizationId: String) =
        closeConversationRequest(organizationId, conversationId)

    override suspend fun openConversation(conversationId: String, organizationId: String) =
        openConversationRequest(organizationId, conversationId)

    override suspend fun leaveConversation(conversationId: String, organizationId: String) =
        leaveConversationRequest(organizationId, conversationId)

    override suspend fun deleteConversation(conversationId: String, organizationId: String, deleteForAll: Boolean) =
        deleteConversationRequest(organizationId = organizationId, deleteForAll = deleteForAll, conversationId = conversationId)

    override suspend fun changeConversationParticipantRole(
        conversationId: String, organizationId: String, conversationUserId: String, role: String
    ) = changeConversationParticipantRoleRequest(organizationId, role, conversationId, conversationUserId)

    /**
     * The request function also deletes the user from the store, but only after the server accepts
     * the removal.
     */
    override suspend fun removeParticipantFromConversation(
        conversationId: String, organizationId: String, conversationUserId: String
    ) = removeParticipantFromConversationRequest(organizationId, conversationId, conversationUserId)

    override suspend fun getActiveConversationUsers(organizationId: String, conversationId: String) =
        withContext(Dispatchers.IO) {
            // Users, user groups and group members each sync only their own slice before reading
            // it from the store.
            remoteFacade.syncConversationUsers(organizationId, conversationId)
            persistenceFacade.getActiveConversationUsers(conversationId)
        }

    override suspend fun getActiveConversationUserGroups(organizationId: String, conversationId: String) =
        withContext(Dispatchers.IO) {
            remoteFacade.syncConversationUserGroups(organizationId, conversationId)
            persistenceFacade.getActiveConversationUserGroups(conversationId)
        }

    override suspend fun getActiveConversationUserGroupUsers(organizationId: String, conversationId: String, userGroupId: String) =
        withContext(Dispatchers.IO) {
            remoteFacade.syncConversationUserGroupUsers(organizationId, conversationId, userGroupId)
            persistenceFacade.getActiveConversationUserGroupUsers(conversationId, userGroupId)
        }

    override suspend fun updateParticipants(organizationId: String, conversationId: String, userIds: List<String>) =
        updateParticipantsRequest(organizationId, userIds, conversationId)

    /**
     * Saved under the cache directory as conversations/<conversationId>/<attachmentId>.
     */
    override suspend fun downloadAttachment(conversationId: String, attachmentId: String, organizationId: String): File =
        withContext(Dispatchers.IO) {
            // execute() runs the call synchronously, which is why the block runs on the IO
            // dispatcher. A null Call from the service is treated like a failed response with code
            // 0.
            val response = conversationsService.downloadAttachment(conversationId, attachmentId, organizationId)?.execute()
            if (response == null || !response.isSuccessful) {
                throw RemoteFacadeException(response?.code() ?: 0, response?.errorBody()?.string().orEmpty())
            }
            // The path depends only on the two ids, so downloading the same attachment again
            // overwrites the earlier copy.
            val file = File(context.cacheDir, "conversations/$conversationId/$attachmentId")
            // The result of mkdirs is ignored, so a failure to create the folders shows up as an
            // exception when the output stream opens.
            file.parentFile?.mkdirs()
            // use closes both streams even if copying throws. When the body is null nothing is
            // written, and the path is returned as it is.
            response.body()?.byteStream()?.use { input -> file.outputStream().use { input.copyTo(it) } }
            file
        }

    override suspend fun deleteAttachment(conversationId: String, attachmentId: String, organizationId: String) =
        withContext(Dispatchers.IO) {
            // For this delete the organization id goes in a request body, whereas deleteMessage
            // receives it as a plain argument.
            val response = conversationsService.deleteAttachment(conversationId, attachmentId, ConversationOrgIdBody(organizationId))
            if (!response.isSuccessful) throw RemoteFacadeException(response.code(), response.errorBody()?.string().orEmpty())
        }

    override suspend fun addUserGroupToChat(conversationId: String, organizationId: String, userGroupIds: List<UserGroupItem>) =
        addUserGroupToChatRequest(organizationId, userGroupIds, conversationId)

    override suspend fun getProgressOfUserGroupProcessing(progressId: String): ProgressObject = withContext(Dispatchers.IO) {
        // Polled by progressId alone. A non-success answer or an empty body throws.
        val response = conversationsService.getProgressOfUserGroupProcessing(progressId)
        if (!response.isSuccessful) throw RemoteFacadeException(response.code(), response.errorBody()?.string().orEmpty())
        response.body()!!
    }

    override suspend fun removeGroupFromChat(conversationId: String, organizationId: String, userGroupIds: List<String>) =
        removeGroupFromChatRequest(organizationId, userGroupIds, conversationId)
}
