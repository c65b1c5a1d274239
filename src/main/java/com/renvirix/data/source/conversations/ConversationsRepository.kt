/*
 * Declares the suspend operations the app uses for conversations: reading participants, classes,
 * conversation pages, messages, files and member lists, and changing messages, settings,
 * membership, groups and attachments. The implementation in this document keeps in-memory copies
 * of five reads and sends every other call straight to the remote source. A write made through
 * this interface therefore never refreshes a copy that a later unforced read returns.
 */
package com.renvirix.data.source.conversations

import com.renvirix.data.entities.AttachmentFile
import com.renvirix.data.entities.Conversation
import com.renvirix.data.entities.ConversationAttachment
import com.renvirix.data.entities.ConversationMessages
import com.renvirix.data.entities.ConversationUsers
import com.renvirix.data.entities.ConversationsStatus
import com.renvirix.data.entities.OrganizationClassesNames
import com.renvirix.data.entities.ProgressObject
import com.renvirix.data.entities.conversations.smart_class.ConversationUserGroupUsers
import com.renvirix.data.entities.conversations.smart_class.ConversationUserGroups
import com.renvirix.data.entities.conversations.smart_class.UserGroupItem
import com.renvirix.data.source.conversations.remote.ConversationParticipantPaging
import java.io.File

/**
 * The schoolId, schoolAddress and currentSchoolId parameters are the organization id of the
 * conversation. force, withSync and useCache = false may answer from what was loaded before.
 */
interface ConversationsRepository {
    /**
     * The implementation turns a null filter, classesIds or roles into an empty string or list
     * before the remote call, so null and empty ask the same thing.
     */
    suspend fun getParticipants(
        create: Boolean, schoolId: String, filter: String?, classesIds: List<String>?, roles: List<String>?
    ): ConversationParticipantPaging
    /**
     * Results are kept per organization, page and search, and a null search shares its entry with
     * an empty one. A stored empty list is still returned while useCache is true.
     */
    suspend fun getClasses(page: Int, currentSchoolId: String, search: String?, useCache: Boolean): List<OrganizationClassesNames>
    suspend fun getAllClasses(schoolId: String, search: String): List<OrganizationClassesNames>
    /**
     * withSync = true first drops every stored page of every organization, then loads this page
     * from the remote.
     */
    suspend fun getConversationsList(schoolId: String, pageNumber: Int, searchQuery: String?, withSync: Boolean): List<Conversation>
    /**
     * force = false returns a stored conversation, however old, without a network call; force =
     * true reloads it and replaces the stored copy.
     */
    suspend fun getConversationById(conversationId: String, force: Boolean): Conversation
    suspend fun getConversationMessages(conversationId: String, force: Boolean): List<ConversationMessages>
    suspend fun getConversationStatus(schoolId: String): ConversationsStatus
    /**
     * Stored per conversation and message id. A null messageId shares its entry with an empty one
     * but still reaches the remote as null.
     */
    suspend fun getConversationFiles(conversationId: String, messageId: String?, force: Boolean): List<ConversationAttachment>
    /**
     * Never stored; each call asks the remote.
     */
    suspend fun getConversationMessageFiles(conversationId: String, messageId: String): List<ConversationAttachment>
    suspend fun createConversation(schoolId: String, topic: String, notes: String, userIds: List<String>): Conversation
    suspend fun createSmartClassChat(schoolId: String, topic: String, notes: String): Conversation
    suspend fun startSmartClassChat(smartClassChatId: String, schoolId: String): Conversation
    /**
     * Writes like this one leave every stored read as it was, so read again with force or withSync
     * to see the change.
     */
    suspend fun sendConversationMessage(schoolId: String, conversationId: String, content: String, inReplyToId: String?)
    suspend fun editConversationMessage(conversationId: String, messageId: String, schoolId: String, content: String)
    suspend fun deleteConversationMessage(conversationId: String, messageId: String, schoolId: String)
    suspend fun markAsReadConversation(schoolId: String, conversationId: String)
    suspend fun sendConversationFileMessage(schoolId: String, conversationId: String, content: String, files: List<AttachmentFile>): Boolean
    suspend fun editConversationInfo(schoolId: String, conversationId: String, topic: String?, notes: String?)
    suspend fun changeIsConversationMuted(schoolAddress: String, conversationId: String, mute: Boolean)
    suspend fun changePinStatus(schoolId: String, conversationId: String, isPinned: Boolean)
    suspend fun setMembersReadonly(schoolId: String, conversationId: String, isReadOnlyForMembers: Boolean)
    suspend fun closeConversation(conversationId: String, schoolId: String)
    suspend fun openConversation(conversationId: String, schoolId: String)
    suspend fun leaveConversation(conversationId: String, schoolId: String)
    suspend fun deleteConversation(conversationId: String, schoolId: String, deleteForAll: Boolean)
    suspend fun changeConversationParticipantRole(conversationId: String, schoolId: String, userId: String, role: String)
    suspend fun removeParticipantFromConversation(conversationId: String, schoolId: String, userId: String)
    suspend fun getActiveConversationUsers(schoolId: String, conversationId: String): List<ConversationUsers>
    suspend fun getActiveConversationUserGroups(schoolId: String, conversationId: String): List<ConversationUserGroups>
    suspend fun getActiveConversationUserGroupUsers(schoolId: String, conversationId: String, userGroupId: String): List<ConversationUserGroupUsers>
    suspend fun updateParticipants(schoolAddress: String, conversationId: String, userIds: List<String>)
    suspend fun downloadAttachment(conversationId: String, attachmentId: String, schoolId: String): File
    suspend fun deleteAttachment(conversationId: String, attachmentId: String, schoolId: String)
    /**
     * Returns a ProgressObject from the remote; getProgressOfUserGroupProcessing takes a progress
     * id and returns the same type.
     */
    suspend fun addUserGroupToChat(conversationId: String, schoolId: String, userGroups: List<UserGroupItem>): ProgressObject
    suspend fun getProgressOfUserGroupProcessing(progressId: String): ProgressObject
    suspend fun removeGroupFromChat(conversationId: String, schoolId: String, userGroupIds: List<String>)
}
